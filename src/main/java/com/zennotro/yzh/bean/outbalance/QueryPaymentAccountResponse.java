/*
 * Response message that returns a user's payment accounts as a list of account records.
 */
package com.zennotro.yzh.bean.outbalance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

public class QueryPaymentAccountResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set, rather than an empty list.
	 */
	private List<PaymentAccountInfo> accountInfo;

	public List<PaymentAccountInfo> getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(List<PaymentAccountInfo> accountInfo) {
		this.accountInfo = accountInfo;
	}

	
	

}
