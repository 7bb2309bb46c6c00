/*
 * Request message carrying a user id and the InvoiceInfo to save, built on AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.invoice;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/** 保存客户开票信息 */
public class SaveUserInvoiceRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/** 用户id */
	private String userId;
	/** 开票内容 */
	private InvoiceInfo invoiceInfo;

	public InvoiceInfo getInvoiceInfo() {
		return invoiceInfo;
	}

	/**
	 * The user id is kept as a String, unlike the int ids in the company beans.
	 */
	public String getUserId() {
		return userId;
	}

	public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
