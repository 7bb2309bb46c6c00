/*
 * Wraps the changed UserInfo as a request message; UserInfoResponse returns the same type.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Changes the user's info.
 */
public class ModifyUserInfoRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
