/*
 * A reply with one flag saying whether the user name is registered.
 */
package com.zennotro.yzh.bean.regist;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Whether a user name (mobile) is registered.
 */
public class CheckUserExistResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * False when never set.
	 */
	private boolean userExist;

	public boolean isUserExist() {
		return userExist;
	}

	public void setUserExist(boolean userExist) {
		this.userExist = userExist;
	}
}
