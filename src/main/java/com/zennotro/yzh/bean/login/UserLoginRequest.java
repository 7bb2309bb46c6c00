/*
 * Carries the login name and password as two plain fields; nothing here checks or changes them.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Logs in with user name (mobile) and password.
 */
public class UserLoginRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * The user name, which is the mobile number.
	 */
	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
