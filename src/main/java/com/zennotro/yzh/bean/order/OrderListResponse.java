/*
 * Reply holding a list of OrderListInfo entries and a totalCount; the two are set independently,
 * so nothing here keeps totalCount equal to orderList.size().
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

public class OrderListResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private List<OrderListInfo> orderList;

	private int totalCount;

	/**
	 * Returns the stored list itself, so changes made through it alter this reply.
	 */
	public List<OrderListInfo> getOrderList() {
		return orderList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setOrderList(List<OrderListInfo> orderList) {
		this.orderList = orderList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
