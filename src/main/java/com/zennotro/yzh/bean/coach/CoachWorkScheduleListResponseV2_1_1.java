/*
 * Response message describing a schedule in flat form: minutes per slot, a status code, a work-day
 * flag, and work times both as string maps and as WorkTime objects. It has the same fields as
 * CoachWorkSchedule except for the date.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;
import java.util.Map;

public class CoachWorkScheduleListResponseV2_1_1 extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	/**每个区间的分钟数*/
	private int intervalMinute;
	/**0：本日工作时间不符合设置、1：本日工作时间符合，但是有其它订单、2：本日工作时间符合，空的、 3:推荐进场时间*/
	private int venueStatus;
	private boolean isWorkDay;
	
	/**
	 * workTime and workTimes are set separately, and nothing here keeps the two in step.
	 */
	private List<Map<String,String>> workTime;
	
	private List<WorkTime> workTimes;

	public int getIntervalMinute() {
		return intervalMinute;
	}

	public int getVenueStatus() {
		return venueStatus;
	}

	public List<Map<String, String>> getWorkTime() {
		return workTime;
	}

	public List<WorkTime> getWorkTimes() {
		return workTimes;
	}

	public boolean isWorkDay() {
		return isWorkDay;
	}

	public void setIntervalMinute(int intervalMinute) {
		this.intervalMinute = intervalMinute;
	}

	public void setVenueStatus(int venueStatus) {
		this.venueStatus = venueStatus;
	}

	public void setWorkDay(boolean isWorkDay) {
		this.isWorkDay = isWorkDay;
	}

	public void setWorkTime(List<Map<String, String>> workTime) {
		this.workTime = workTime;
	}

	public void setWorkTimes(List<WorkTime> workTimes) {
		this.workTimes = workTimes;
	}

	
	
}
