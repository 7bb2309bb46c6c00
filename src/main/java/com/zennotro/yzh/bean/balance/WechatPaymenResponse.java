/*
 * Response message for a payment. It carries appId, appkey, noncestr, partnerId, prepayId,
 * timeStamp, paySign and an error message, all as strings with plain getters and setters.
 */
package com.zennotro.yzh.bean.balance;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class WechatPaymenResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private String appId;

	private String appkey;

	private String noncestr;

	private String partnerId;

	private String prepayId;

	/**
	 * Kept beside the payment fields; nothing in the class ties a set error message to empty
	 * payment fields or the reverse.
	 */
	private String errormessage;

	/**
	 * A String rather than a Date or number, so the value passes through without parsing.
	 */
	private String timeStamp;

	/**
	 * Stored as received; nothing here computes it or checks it against the other fields.
	 */
	private String paySign;

	public String getAppId() {
		return appId;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPaySign() {
		return paySign;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

}
