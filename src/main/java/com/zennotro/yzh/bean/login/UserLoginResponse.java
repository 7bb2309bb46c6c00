/*
 * Login reply carrying the user's id, display name and gender on top of the inherited message
 * fields.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.GenderEnum;

public class UserLoginResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;
	private String userId;
	
	private String displayName;
	
	private GenderEnum gender;

	public String getDisplayName() {
		return displayName;
	}

	public GenderEnum getGender() {
		return gender;
	}

	public String getUserId() {
		return userId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setGender(GenderEnum gender) {
		this.gender = gender;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Only userId is printed; displayName and gender are left out of the string.
		return "UserLoginResponse [userId=" + userId + "]";
	}
	
	

}
