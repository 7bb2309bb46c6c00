/*
 * Reply to an order submission, with the new order's id and its price.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * A submitted order's id and price in yuan.
 */
public class SubmitCoachOrderExResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private String orderId;
	/**
	 * In yuan as a double, unlike the top-up amount in whole fen; 12.5 here means 1250 fen.
	 */
	private double priceYuan;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getPriceYuan() {
		return priceYuan;
	}

	public void setPriceYuan(double priceYuan) {
		this.priceYuan = priceYuan;
	}
}
