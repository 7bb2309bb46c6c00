/*
 * Carries a user id together with that user's real-name data as one request message. Both are
 * plain fields with accessors, and nothing here checks them.
 */
package com.zennotro.yzh.bean.auther;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Saves the user's real-name data.
 */
public class SaveAuthenticationRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * The user whose real-name data is saved.
	 */
	private String userId;
	private Authentication authentication;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
}
