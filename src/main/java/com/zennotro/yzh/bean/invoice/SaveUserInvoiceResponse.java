/*
 * Adds no fields, so all of its content comes from AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.invoice;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/** 保存客户开票信息响应 */
public class SaveUserInvoiceResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
}
