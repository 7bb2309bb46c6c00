/*
 * Response message with no fields of its own beyond AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class VerifyMobileVerificationCodeResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
}
