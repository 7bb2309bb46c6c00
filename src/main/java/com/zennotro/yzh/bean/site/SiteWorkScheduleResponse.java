/*
 * Wraps a list of SiteWorkSchedule entries, each carrying its own date, for a response. Unlike
 * most site responses here, it implements Serializable directly instead of extending
 * AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.site;

import java.io.Serializable;
import java.util.List;

/***
 * 控场工作时间表
 *
 */
public class SiteWorkScheduleResponse implements Serializable {
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * 时间表信息
	 */
	private List<SiteWorkSchedule> workScheduleList;


	public List<SiteWorkSchedule> getWorkScheduleList() {
		return workScheduleList;
	}

	
	public void setWorkScheduleList(List<SiteWorkSchedule> workScheduleList) {
		this.workScheduleList = workScheduleList;
	}

}
