/*
 * Carries a list of VenueComment entries and a filtered total count, and inherits the rest of its
 * message fields from AbstractZpmsMessage. The count and the list are set separately, and nothing
 * keeps them in step.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/***
 * 场馆评论列表
 *
 */
public class VenueCommentListResponse extends AbstractZpmsMessage {
	/**
	 * Static accessor that returns the serialization version constant, 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	private static final long serialVersionUID = 1L;

	/**
	 * 场地评论列表信息
	 */
	private List<VenueComment> venueCommnetList;
	/**
	 * 删选总数量
	 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public List<VenueComment> getVenueCommnetList() {
		return venueCommnetList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setVenueCommnetList(List<VenueComment> venueCommnetList) {
		this.venueCommnetList = venueCommnetList;
	}

}
