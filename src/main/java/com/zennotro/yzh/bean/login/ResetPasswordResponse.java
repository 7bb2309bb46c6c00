/*
 * Empty reply to a password reset; only inherited AbstractZpmsMessage fields carry data.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class ResetPasswordResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

}
