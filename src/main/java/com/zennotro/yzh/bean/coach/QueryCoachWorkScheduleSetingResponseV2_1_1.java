/*
 * Response message returning a coach's standing schedule settings. These are the user id, service
 * province and city, breakfirstStartTime, lunchStartTime and supperStartTime as strings, a
 * work-day string, and work time slots as string maps.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.address.Area;

import java.util.List;
import java.util.Map;

public class QueryCoachWorkScheduleSetingResponseV2_1_1 extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	/**
	 * Held as a string with no time format parsed or checked; lunchStartTime and supperStartTime
	 * are handled the same way.
	 */
	private String breakfirstStartTime;
	
	/**服务城市*/
	private Area city;
	private String coachUserId;

	private String lunchStartTime;	
	/**服务省份*/
	private Area province;
	private String supperStartTime;
	
	/**0为周日，1-6为周1-周六*/
	private String workDay;
	/**
	 * Each slot is a string map whose keys this class does not fix; the setter stores the given
	 * list reference.
	 */
	private List<Map<String,String>> workTime;
	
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
	public Area getProvince() {
		return province;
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
	public void setProvince(Area province) {
		this.province = province;
	}
	public void setSupperStartTime(String supperStartTime) {
		this.supperStartTime = supperStartTime;
	}
	/**
	 * Stored as one String, with no check against the 0 to 6 day codes its field comment lists.
	 */
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	public void setWorkTime(List<Map<String, String>> workTime) {
		this.workTime = workTime;
	}
	

}
