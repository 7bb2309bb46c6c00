/*
 * Request message for a payment. It holds a user id, a request type and the opendId, body,
 * spbill_create_ip and total_fee values, each set and read through accessors with no checks or
 * conversions.
 */
package com.zennotro.yzh.bean.balance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class WechatPaymenRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	private String userId;

	private String requestType;

	private String opendId;

	private String body;

	private String spbill_create_ip;

	/**
	 * An int, so the fee is always a whole number; no unit conversion happens in this class.
	 */
	private int total_fee;

	public String getBody() {
		return body;
	}

	public String getOpendId() {
		return opendId;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public int getTotal_fee() {
		return total_fee;
	}

	public String getUserId() {
		return userId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setOpendId(String opendId) {
		this.opendId = opendId;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}

	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
