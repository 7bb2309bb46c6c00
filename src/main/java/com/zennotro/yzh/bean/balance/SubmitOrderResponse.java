/*
 * Response message for a submitted order. It carries an order id, a sales price as a whole int, a
 * timeout in minutes and a stock product id through plain getters and setters.
 */
package com.zennotro.yzh.bean.balance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class SubmitOrderResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private int timeoutMinutes;
	private int salesPrice;
	private long underStockSalesProductId;
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public int getSalesPrice() {
		return salesPrice;
	}

	/**
	 * Divides in double arithmetic, so a salesPrice of 1999 gives 19.99 rather than a truncated
	 * 19.
	 */
	public double getSalesPriceYuan() {
		return (double) this.salesPrice / 100;
	}

	public int getTimeoutMinutes() {
		return timeoutMinutes;
	}

	public long getUnderStockSalesProductId() {
		return underStockSalesProductId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSalesPrice(int salesPrice) {
		this.salesPrice = salesPrice;
	}

	public void setTimeoutMinutes(int timeoutMinutes) {
		this.timeoutMinutes = timeoutMinutes;
	}

	public void setUnderStockSalesProductId(long underStockSalesProductId) {
		this.underStockSalesProductId = underStockSalesProductId;
	}

	@Override
	public String toString() {
		// Only timeoutMinutes is printed; the order id, price and product id stay out of the
		// string.
		return "SubmitOrderResponse [timeoutMinutes=" + timeoutMinutes + "]";
	}
}
