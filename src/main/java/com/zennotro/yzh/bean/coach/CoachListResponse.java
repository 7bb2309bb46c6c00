/*
 * Response message returning a list of CoachInfo entries together with a separate totalCount.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/**
 * 获取可预约的教练响应信息，使用CoachInfo
 */
public class CoachListResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	private List<CoachInfo> coachInfos;
	/**
	 * Set independently of coachInfos; nothing here keeps it equal to the list's size.
	 */
	private int totalCount;

	public List<CoachInfo> getCoachInfos() {
		return coachInfos;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setCoachInfos(List<CoachInfo> coachInfos) {
		this.coachInfos = coachInfos;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
