/*
 * Request message that binds a payment account to a user. It carries an operation type, the
 * account details and the user id.
 */
package com.zennotro.yzh.bean.outbalance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class BindPaymentAccountRequest extends AbstractZpmsMessage{
	private static final long serialVersionUID = 1L;
	
	/**
	 * A raw int with no check here, so any value passes through unchanged.
	 */
	private int operateType;
	/**
	 * Held by reference and null until set.
	 */
	private PaymentAccountInfo paymentAccount;
	private String userId;
	public int getOperateType() {
		return operateType;
	}
	public PaymentAccountInfo getPaymentAccount() {
		return paymentAccount;
	}
	public String getUserId() {
		return userId;
	}
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}
	public void setPaymentAccount(PaymentAccountInfo paymentAccount) {
		this.paymentAccount = paymentAccount;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
