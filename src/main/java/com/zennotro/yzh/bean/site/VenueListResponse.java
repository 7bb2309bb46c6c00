/*
 * Carries a list of VenueInfo and a filtered total count, and inherits the other message fields
 * from AbstractZpmsMessage. The count and the list are set separately, and nothing keeps them
 * equal.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/***
 * 场馆列表
 *
 */
public class VenueListResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	/**
	 * 场馆列表信息
	 */
	private List<VenueInfo> venueList;
	/**
	 * 删选总数量
	 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public List<VenueInfo> getVenueList() {
		return venueList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setVenueList(List<VenueInfo> venueList) {
		this.venueList = venueList;
	}

}
