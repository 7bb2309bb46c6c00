/*
 * Serializable description of one payment account: account string, numeric id, holder name, type
 * code, last update time and a free-form map of extra string properties.
 */
package com.zennotro.yzh.bean.outbalance;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class PaymentAccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String account;
	/**
	 * An int, so an unset id reads as 0.
	 */
	private int accountId;
	private String accountName;
	/**
	 * Spelled as it stands, and the getter and setter follow that spelling. The reference is
	 * stored directly, so it is null unless set.
	 */
	private Map<String, String> extenedProperties;
	/**
	 * A raw type code with no validation here.
	 */
	private int paymentAccountType;
	private Date updateTime;
	public String getAccount() {
		return account;
	}
	public int getAccountId() {
		return accountId;
	}
	public String getAccountName() {
		return accountName;
	}
	/**
	 * Returns the same map instance that was set, so changes made through it show up in this
	 * object.
	 */
	public Map<String, String> getExtenedProperties() {
		return extenedProperties;
	}
	public int getPaymentAccountType() {
		return paymentAccountType;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setExtenedProperties(Map<String, String> extenedProperties) {
		this.extenedProperties = extenedProperties;
	}
	public void setPaymentAccountType(int paymentAccountType) {
		this.paymentAccountType = paymentAccountType;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
	

	



	
}
