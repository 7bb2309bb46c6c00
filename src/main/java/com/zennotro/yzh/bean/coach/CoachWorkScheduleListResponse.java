/*
 * Response message returning a list of CoachWorkSchedule entries, with two string-to-string maps
 * for venue status and venue size held alongside it.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;
import java.util.Map;

public class CoachWorkScheduleListResponse extends AbstractZpmsMessage  {

	private static final long serialVersionUID = 1L;

	private List<CoachWorkSchedule> coachWorkSchedules;
	/**
	 * Unlike the int venueStatus in CoachWorkSchedule, this map holds the codes as strings, so
	 * callers must parse them to compare numerically.
	 */
	private Map<String,String> venueStatus; //0：本日工作时间不符合设置、1：本日工作时间符合，但是有其它订单、2：本日工作时间符合，空的、 3:推荐进场时间
	/**
	 * No comment documents its keys or units; the setter stores the given map reference.
	 */
	private Map<String,String> venueSize;

	public List<CoachWorkSchedule> getCoachWorkSchedules() {
		return coachWorkSchedules;
	}

	public Map<String, String> getVenueSize() {
		return venueSize;
	}

	public Map<String, String> getVenueStatus() {
		return venueStatus;
	}

	public void setCoachWorkSchedules(List<CoachWorkSchedule> coachWorkSchedules) {
		this.coachWorkSchedules = coachWorkSchedules;
	}

	public void setVenueSize(Map<String, String> venueSize) {
		this.venueSize = venueSize;
	}

	public void setVenueStatus(Map<String, String> venueStatus) {
		this.venueStatus = venueStatus;
	}
	
	
}
