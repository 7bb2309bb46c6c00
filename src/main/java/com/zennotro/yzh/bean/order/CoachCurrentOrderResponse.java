/*
 * Wraps the single OrderListInfo for a coach's current order; orderInfo stays null until set.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;

public class CoachCurrentOrderResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private OrderListInfo orderInfo;

	public OrderListInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderListInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

}
