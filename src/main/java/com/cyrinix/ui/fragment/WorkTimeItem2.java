/*
 * One grid slot of a coach's day, holding a display time, a status, a coach type and an optional
 * order id. CoachWorkingTimeTask fills it, and WorkingTimeItemClickListener reads it on taps.
 */
package com.cyrinix.ui.fragment;

class WorkTimeItem2 {

	/* time, such as 10:00 */
	private String time;

	private int status;
	
	private int coachType;

	/**
	 * Null unless the slot came from a booked entry with a non-empty order id.
	 */
	private String orderId;
	
	final ShowWorkingTimeFragment fragment;
	
	public WorkTimeItem2(ShowWorkingTimeFragment showWorkingTimeFragment) {
		fragment = showWorkingTimeFragment;
	}

	public String getTime() {
		return time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getStatus() {
		return status;
	}
	
	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}
	
	public int getCoachType () {
		
		return coachType;
	}

	public void setOrderId (String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId () {

		return orderId;
	}

}
