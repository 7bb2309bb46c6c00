package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Empty reply to a withdrawal.
 */
public class UserWithdrawResponse extends AbstractZpmsMessage {
	/**
	 * It has no fields of its own; any outcome shows only in what it inherits.
	 */
	private static final long serialVersionUID = 1L;
}
