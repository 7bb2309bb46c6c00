/*
 * Serializable schedule entry for one date. It holds a work-day flag, work time slots in two forms
 * (WorkTime objects and string maps), the minutes per slot and a status code, plus a getter that
 * formats the date as a string.
 */
package com.zennotro.yzh.bean.coach;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 教练工作计划，用于查询 教练工作日程
 */
public class CoachWorkSchedule implements Serializable {
	private static final long serialVersionUID = 1L;
	private Date date;
	private boolean isWorkDay;
	private List<WorkTime> workTimes;
	
	/** 每个区间的分钟数 */
	private int intervalMinute;
	
	/** 本数据应用状态    0：本日工作时间不符合设置、1：本日工作时间符合，但是有其它订单、2：本日工作时间符合，空的、3:可服务但是有推荐进场时间*/
	private int venueStatus;
	
	private List<Map<String,String>> workTime;

	public Date getDate() {
		return date;
	}

	public String getDateString() {
		// Builds a fresh formatter on every call, so callers on different threads share no
		// formatter state. The pattern gives a four-digit year, a two-digit month and a two-digit
		// day joined by hyphens, using the JVM's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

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

	public void setDate(Date date) {
		this.date = date;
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
