/*
 * Request message sending a coach's schedule settings. Its fields match
 * QueryCoachWorkScheduleSetingResponseV2_1_1 except that it has no province, so values read from
 * that response can be copied over field by field, apart from the province.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.address.Area;

import java.util.List;
import java.util.Map;

/** 向服务端申请设置默认安排或单天安排 */
public class SaveCoachWorkScheduleRequestV2_1_1 extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	private String breakfirstStartTime;
	/**
	 * City only; there is no province field to pair with it.
	 */
	private Area city;
	private String coachUserId;
	private String lunchStartTime;
	private String supperStartTime;
	/**
	 * Free-form string; nothing here checks its content.
	 */
	private String workDay;
	/**
	 * The setter keeps the caller's list reference, so entries the caller adds to that list
	 * afterwards also appear here.
	 */
	private List<Map<String, String>> workTime;

	public String getBreakfirstStartTime() {
		return breakfirstStartTime;
	}

	public Area getCity() {
		return city;
	}

	public String getCoachUserId() {
		return coachUserId;
	}

	public String getLunchStartTime() {
		return lunchStartTime;
	}

	public String getSupperStartTime() {
		return supperStartTime;
	}

	public String getWorkDay() {
		return workDay;
	}

	public List<Map<String, String>> getWorkTime() {
		return workTime;
	}

	public void setBreakfirstStartTime(String breakfirstStartTime) {
		this.breakfirstStartTime = breakfirstStartTime;
	}

	public void setCity(Area city) {
		this.city = city;
	}

	public void setCoachUserId(String coachUserId) {
		this.coachUserId = coachUserId;
	}

	public void setLunchStartTime(String lunchStartTime) {
		this.lunchStartTime = lunchStartTime;
	}

	public void setSupperStartTime(String supperStartTime) {
		this.supperStartTime = supperStartTime;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public void setWorkTime(List<Map<String, String>> workTime) {
		this.workTime = workTime;
	}

	
}
