/*
 * Request message naming a coach by user id, a date, and replacement work and rest times. Each
 * time is a single string whose format this class neither parses nor checks.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.Date;

/**
 * 修改教练员工作安排
 */
public class ModifyCoachWorkScheduleRequest extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private String coachUserId;
	/**
	 * 需要修改工作计划的日期
	 */
	private Date date;
	/**
	 * 新的工作时间
	 */
	private String workTime;
	/**
	 * 新的休息时间
	 */
	private String restTime;
	
	public String getCoachUserId() {
		return coachUserId;
	}
	public Date getDate() {
		return date;
	}
	public String getRestTime() {
		return restTime;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setCoachUserId(String coachUserId) {
		this.coachUserId = coachUserId;
	}
	/**
	 * Stores the given Date reference, so later changes to that object also change this request.
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	public void setRestTime(String restTime) {
		this.restTime = restTime;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}



}
