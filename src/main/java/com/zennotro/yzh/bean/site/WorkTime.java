/*
 * Describes one time slot in a site schedule: a time string, a status string, schedule, venue,
 * site and order ids, a date string and a next-day flag, all stored as given. SiteWorkSchedule
 * holds these slots in its workTimes list.
 */
package com.zennotro.yzh.bean.site;

import java.io.Serializable;

/**
 * 场地已筛选出时间
 */
public class WorkTime implements Serializable {
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	private static final long serialVersionUID = 1L;
	/**
	 * 时间 如 08:00:00
	 */
	private String time;
	/**
	 * 按钮状态已约：ordered 竞约：competing 不可预约：invalid 可约：available
	 */
	private String status;
	/**
	 * 排期id
	 */
	private int scheduleId;
	/**
	 * 场馆id
	 */
	private String venueId;
	/**
	 * 场地id
	 */
	private String siteId;
	/**
	 * 日期
	 */
	private String date;
	/**
	 * 订单编号
	 */
	private String orderId;
	/**
	 * 是否明天
	 */
	private boolean isTomorrow;

	public String getDate() {
		return date;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getScheduleId() {
		return scheduleId;
	}
	public String getSiteId() {
		return siteId;
	}
	/**
	 * status is a free string; besides the four values named in the field comment, the setter
	 * accepts any value, including null.
	 */
	public String getStatus() {
		return status;
	}
	public String getTime() {
		return time;
	}
	public String getVenueId() {
		return venueId;
	}
	/**
	 * Because the field is named isTomorrow, the accessor pair is isTomorrow and setTomorrow, so
	 * JavaBeans tools see a property named tomorrow.
	 */
	public boolean isTomorrow() {
		return isTomorrow;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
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
	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
	
	
}
