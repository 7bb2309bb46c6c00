package com.zennotro.yzh.bean.auther;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * The user's real-name data, null when none has been saved.
 */
public class AuthenticationResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private Authentication authentication;

	/**
	 * Callers must handle null: having no saved data is not an error reply.
	 */
	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
}
