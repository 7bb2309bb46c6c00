/*
 * Request message to change a coach's data. It names the coach by coachId and carries a CoachInfo
 * plus a free-form map of qualification entries.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.Map;

public class ChangeCoachInfoRequest extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private String coachId;
	private CoachInfo coachInfo;

	/**
	 * Keys and values are untyped; the setter stores the given map reference and the getter
	 * returns that same reference.
	 */
	private Map<String, Object> qualificationInfos;

	public String getCoachId() {
		return coachId;
	}

	public CoachInfo getCoachInfo() {
		return coachInfo;
	}

	public Map<String, Object> getQualificationInfos() {
		return qualificationInfos;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setCoachInfo(CoachInfo coachInfo) {
		this.coachInfo = coachInfo;
	}

	public void setQualificationInfos(Map<String, Object> qualificationInfos) {
		this.qualificationInfos = qualificationInfos;
	}

}
