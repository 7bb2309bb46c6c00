/*
 * Carries a registration: mobile, password, display name and gender, plus the serial number and
 * verification code that prove the mobile. All are plain fields with accessors, and no code here
 * checks them.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.GenderEnum;

/**
 * Registers a user, proven by the verification code sent to the mobile.
 */
public class UserRegisterExRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * The mobile that the verification code was sent to; it also serves as the user name.
	 */
	private String mobile;
	private String password;
	private String displayName;
	/**
	 * Null until set.
	 */
	private GenderEnum gender;
	/**
	 * Returned by SendMobileVerificationCodeResponse when the code was sent; it pairs
	 * verificationCode with that send.
	 */
	private String serialNumber;
	private String verificationCode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public GenderEnum getGender() {
		return gender;
	}

	public void setGender(GenderEnum gender) {
		this.gender = gender;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
