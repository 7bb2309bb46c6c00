/*
 * Empty reply to a push channel call; only inherited AbstractZpmsMessage fields carry data.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class PushChannelResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

}
