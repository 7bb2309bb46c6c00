/*
 * Serializable reply to completing an order, pairing the operation time with the order's full
 * OrderListInfo; it does not extend AbstractZpmsMessage, so it has no inherited message fields.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;
import java.util.Date;

public class OrderCompleteResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Date operationTime;
	
	private OrderListInfo orderInfo;

	public Date getOperationTime() {
		return operationTime;
	}

	public OrderListInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}

	public void setOrderInfo(OrderListInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

}
