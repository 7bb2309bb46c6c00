/*
 * Extends InvoiceInfo with an invoice status, adding one field and its accessors, while all other
 * invoice data comes from the parent.
 */
package com.zennotro.yzh.bean.invoice;

import java.io.Serializable;

/** 带状态的开票信息 */
public class InvoiceInfoWithDetail extends InvoiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 状态 */
	private InvoiceStatusEnum invoiceStatus;

	public InvoiceStatusEnum getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(InvoiceStatusEnum invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

}
