/*
 * Reply to an order deletion reporting when it was deleted, on top of the inherited message
 * fields.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.Date;

public class DeleteOrderResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	private Date deletedTime;

	public Date getDeletedTime() {
		return deletedTime;
	}

	public void setDeletedTime(Date deletedTime) {
		this.deletedTime = deletedTime;
	}

}
