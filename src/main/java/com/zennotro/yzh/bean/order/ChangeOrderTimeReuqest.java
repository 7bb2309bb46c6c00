/*
 * Asks to move an existing order, naming it by orderId and giving the new start time, duration and
 * order type, plus an address, the acting user's id and type, and site and venue ids. It is a
 * plain Serializable holder outside AbstractZpmsMessage and checks nothing; per the field comment,
 * siteId must be supplied when a site or venue order's address changes.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;
import java.util.Date;

public class ChangeOrderTimeReuqest implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 订单Id */
	private String orderId;

	/** 时间 */
	private Date startTime;

	/** 时长 */
	private double duration;

	/** 订单类型 */
	private int orderType;

	/* 地址 */
	private String address;

	/* 用户id */
	private String userId;

	/* 用户类型 */
	private int userType;

	/* 站点id，场地id修改地址时，需提供该值 */
	private String siteId;

	/* 场地id */
	private String venueId;

	public String getAddress() {
		return address;
	}

	public double getDuration() {
		return duration;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getSiteId() {
		return siteId;
	}

	/**
	 * Returns the stored Date itself, not a copy, so edits through the result change this request.
	 */
	public Date getStartTime() {
		return startTime;
	}

	public String getUserId() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

}
