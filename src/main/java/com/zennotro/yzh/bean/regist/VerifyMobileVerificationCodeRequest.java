/*
 * Request message that checks a phone verification code. It pairs the phone number with a serial
 * number and the code the user entered.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class VerifyMobileVerificationCodeRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	private String phoneNumber;
	/**
	 * Kept as a String. Nothing here checks that it matches the number or the code.
	 */
	private String serialNumber;
	/**
	 * Named as it stands. Java serialization uses field names, so renaming it changes the
	 * serialized form.
	 */
	private String verficationCode;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getVerficationCode() {
		return verficationCode;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setVerficationCode(String verficationCode) {
		this.verficationCode = verficationCode;
	}

}
