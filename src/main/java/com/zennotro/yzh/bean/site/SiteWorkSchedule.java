/*
 * Describes one day's schedule for a site: a workday flag, the date, an interval in minutes,
 * booked entries as string maps, WorkTime slots and a state code. Fields are stored as given, and
 * getDateString is the only method that derives a value.
 */
package com.zennotro.yzh.bean.site;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 控场工作时间表
 *
 */
public class SiteWorkSchedule implements Serializable {
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	private static final long serialVersionUID = 1L;
	/**
	 * 控场当前是否有工作
	 */
	private boolean workDay;
	/**
	 * 日期
	 */
	private Date date;
	/**
	 * 间隔时间
	 */
	private int intervalMinute;
	/**
	 * 控场已预约的信息
	 */
	private List<Map<String, String>> workTime;
	/**
	 * 到场和离场时间
	 */
	private List<WorkTime> workTimes;
	/**
	 * 场地状态
	 */
	private int siteState;
	
	
	public Date getDate() {
		return date;
	}
	/**
	 * Formats date as a four-digit year, two-digit month and two-digit day joined by hyphens, in
	 * the JVM's default time zone. A new SimpleDateFormat is built on each call, so no formatter
	 * is shared between threads. A null date makes the call fail.
	 */
	public String getDateString() {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	public int getIntervalMinute() {
		return intervalMinute;
	}
	
	public int getSiteState() {
		return siteState;
	}
	
	public List<Map<String, String>> getWorkTime() {
		return workTime;
	}
	public List<WorkTime> getWorkTimes() {
		return workTimes;
	}
	public boolean isWorkDay() {
		return workDay;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}
	
	public void setIntervalMinute(int intervalMinute) {
		this.intervalMinute = intervalMinute;
	}
	public void setSiteState(int siteState) {
		this.siteState = siteState;
	}

	public void setWorkDay(boolean workDay) {
		this.workDay = workDay;
	}
	public void setWorkTime(List<Map<String, String>> workTime) {
		this.workTime = workTime;
	}
	public void setWorkTimes(List<WorkTime> workTimes) {
		this.workTimes = workTimes;
	}

}
