package com.zennotro.yzh.bean.outbalance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Empty reply to binding a payment account.
 */
public class BindPaymentAccountResponse extends AbstractZpmsMessage {
	/**
	 * It has no fields of its own; any outcome shows only in what it inherits.
	 */
	private static final long serialVersionUID = 1L;
}
