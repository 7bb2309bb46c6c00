/*
 * A top-up order message holding the amount and the user id, with plain accessors and no checks.
 */
package com.zennotro.yzh.bean.balance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Orders a top-up of the balance; amount in fen.
 */
public class SubmitOrderBalanceRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * Whole fen, so 100 means one yuan; an int that is never set reads as 0.
	 */
	private int amount;
	private String userId;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
