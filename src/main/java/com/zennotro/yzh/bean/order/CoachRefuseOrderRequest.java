/*
 * Message by which a coach declines an order, carrying the order id, the coach id and a free-text
 * reason, none of them checked here.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class CoachRefuseOrderRequest extends AbstractZpmsMessage {
	
	private static final long serialVersionUID = 1L;

	private String orderId;
	
	private String coachId;
	
	private String reason;

	public String getCoachId() {
		return coachId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getReason() {
		return reason;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
