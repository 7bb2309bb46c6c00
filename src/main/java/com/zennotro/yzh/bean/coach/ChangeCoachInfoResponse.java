package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Reply to a coach info change: whether the coach identity is valid now (1) or not (0).
 */
public class ChangeCoachInfoResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * This is an int, not a boolean. Left unset it stays 0, which reads as not valid.
	 */
	private int isValid;

	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}
}
