/*
 * Request message asking for a verification code to be sent to a phone number.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class SendMobileVerificationCodeRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * An int with no unit given here. It defaults to 0 when unset.
	 */
	private int expires; 
	private String phoneNumber;
	public int getExpires() {
		return expires;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setExpires(int expires) {
		this.expires = expires;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	
}
