/*
 * Response message returning one coach's CoachInfo together with a map of qualification entries.
 * This is the same pair that ChangeCoachInfoRequest sends alongside its coachId.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.Map;

/**
 * 获取教练信息响应
 */
public class CoachInfoResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private CoachInfo coachInfo;
	/**
	 * Untyped entries; the setter stores the given map reference as is.
	 */
	private Map<String, Object> qualificationInfos;

	public CoachInfo getCoachInfo() {
		return coachInfo;
	}

	public Map<String, Object> getQualificationInfos() {
		return qualificationInfos;
	}

	public void setCoachInfo(CoachInfo coachInfo) {
		this.coachInfo = coachInfo;
	}

	public void setQualificationInfos(Map<String, Object> qualificationInfos) {
		this.qualificationInfos = qualificationInfos;
	}

}
