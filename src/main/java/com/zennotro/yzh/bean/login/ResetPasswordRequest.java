/*
 * Carries a password reset: the mobile, the new password, and the serial number and code that
 * prove the mobile belongs to the caller. All four are plain fields with accessors, and none is
 * checked here.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Sets a new password, proven by the verification code sent to the mobile.
 */
public class ResetPasswordRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private String mobile;
	private String password;
	/**
	 * The serial number from SendMobileVerificationCodeResponse, which pairs verificationCode with
	 * the code that was sent.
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
