/*
 * Response message listing invoices with their status, plus a total count, built on
 * AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.invoice;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/** 客户开票信息列表响应 */
public class UserInvoiceListResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/** 总数 */
	private int totalCount;
	/** 发票信息 */
	private List<InvoiceInfoWithDetail> invoiceInfos;

	public List<InvoiceInfoWithDetail> getInvoiceInfos() {
		return invoiceInfos;
	}

	/**
	 * The count is set separately from invoiceInfos, so it need not equal that list's size.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setInvoiceInfos(List<InvoiceInfoWithDetail> invoiceInfos) {
		this.invoiceInfos = invoiceInfos;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
