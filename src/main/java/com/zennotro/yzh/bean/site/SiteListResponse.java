/*
 * Pairs a list of SiteInfo with a totalCount and inherits the remaining message fields from
 * AbstractZpmsMessage. The count is set independently of the list, so it need not equal the list's
 * size.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/**
 * 场地信息
 */
public class SiteListResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * 场地列表
	 */
	private List<SiteInfo> siteList;
	/**
	 * 数据数量
	 */
	private int totalCount;

	public List<SiteInfo> getSiteList() {
		return siteList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setSiteList(List<SiteInfo> siteList) {
		this.siteList = siteList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
