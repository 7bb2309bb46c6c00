/*
 * Serializable ride setting that ties a user to a coach, with an expected drive level, a ride type
 * and a work-day value.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class RideSettingInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String coachId;
	/**
	 * Both this int and rideType below read 0 when unset. No range is enforced on either.
	 */
	private int expectDriveLevel;
	private int rideType;
	private String userId;
	/**
	 * A free-form String. No format is checked here.
	 */
	private String workDay;
	
	public String getCoachId() {
		return coachId;
	}
	public int getExpectDriveLevel() {
		return expectDriveLevel;
	}
	public int getRideType() {
		return rideType;
	}
	public String getUserId() {
		return userId;
	}
	public String getWorkDay() {
		return workDay;
	}
	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}
	public void setExpectDriveLevel(int expectDriveLevel) {
		this.expectDriveLevel = expectDriveLevel;
	}
	public void setRideType(int rideType) {
		this.rideType = rideType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	
	
}
