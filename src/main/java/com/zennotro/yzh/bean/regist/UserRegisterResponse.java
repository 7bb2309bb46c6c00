/*
 * Reply to a registration, carrying the id given to the new user.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * The new user's id.
 */
public class UserRegisterResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
