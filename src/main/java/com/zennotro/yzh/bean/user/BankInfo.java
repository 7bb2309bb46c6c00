/*
 * Holds the card number, the bank name and bankOpen as plain serializable strings for a
 * withdrawal.
 */
package com.zennotro.yzh.bean.user;

import java.io.Serializable;

/**
 * Bank card a withdrawal goes to.
 */
public class BankInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The card number, kept as a string.
	 */
	private String bankCard;
	private String bankName;
	private String bankOpen;

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankOpen() {
		return bankOpen;
	}

	public void setBankOpen(String bankOpen) {
		this.bankOpen = bankOpen;
	}
}
