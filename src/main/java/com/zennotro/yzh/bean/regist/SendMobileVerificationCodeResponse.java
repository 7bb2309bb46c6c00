package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * The serial number that pairs a sent verification code with its later check.
 */
public class SendMobileVerificationCodeResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * Keep it until the code is checked, because the reset and register requests send it back.
	 */
	private String serialNumber;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
