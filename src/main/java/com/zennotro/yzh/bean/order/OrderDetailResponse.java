/*
 * Serializable wrapper around one OrderListInfo with an order's full details; orderInfo is null
 * until set.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;

public class OrderDetailResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private OrderListInfo orderInfo;

	public OrderListInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderListInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

}
