/*
 * Request message, built on AbstractZpmsMessage, that submits a coach order made from appointment
 * details and the acting user's id.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class SubmitCoachOrderExRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored by reference and null until set.
	 */
	private AppointmentInfo appointmentInfo;
	/**
	 * 操作者的Id
	 */
	private String userId;

	public AppointmentInfo getAppointmentInfo() {
		return appointmentInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppointmentInfo(AppointmentInfo appointmentInfo) {
		this.appointmentInfo = appointmentInfo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
