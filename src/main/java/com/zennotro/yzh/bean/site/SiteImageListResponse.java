/*
 * Carries a list of Image objects plus a total count, and inherits its remaining message fields
 * from AbstractZpmsMessage. totalCount is set separately from siteImageList, and nothing ties it
 * to the list's size.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.common.Image;

import java.util.List;

/**
 * 场地图片列表相应对象
 */
public class SiteImageListResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * 图片列表
	 */
	private List<Image> siteImageList;
	/**
	 * 列表总数量
	 */
	private int totalCount;

	public List<Image> getSiteImageList() {
		return siteImageList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setSiteImageList(List<Image> siteImageList) {
		this.siteImageList = siteImageList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
