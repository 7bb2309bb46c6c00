/*
 * Holds one time slot of a coach's schedule as plain text fields plus flags, with one getter and
 * one setter per field and no logic tying them together; instances are Serializable with a fixed
 * version UID.
 */
package com.zennotro.yzh.bean.coach;

import java.io.Serializable;

public class WorkTime implements Serializable {
	private static final long serialVersionUID = 1L;

	private String time;

	private String status;

	private boolean isOwner; // 是否是自己的约课

	private String orderId;

	private String dateStrOfTime;
	
	private int coachType;
	
	private boolean isTomorrow;

	public int getCoachType() {
		return coachType;
	}

	public String getDateStrOfTime() {
		return dateStrOfTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Because this getter is paired with setOwner, JavaBeans introspection names the property
	 * owner, not isOwner.
	 */
	public boolean isOwner() {
		return isOwner;
	}

	/**
	 * Follows the same naming as isOwner, so the bean property is tomorrow.
	 */
	public boolean isTomorrow() {
		return isTomorrow;
	}
	
	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}

	public void setDateStrOfTime(String dateStrOfTime) {
		this.dateStrOfTime = dateStrOfTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTomorrow(boolean isTomorrow) {
		this.isTomorrow = isTomorrow;
	}

}
