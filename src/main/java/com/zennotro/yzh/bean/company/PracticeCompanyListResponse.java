/*
 * Response message that pairs a list of PracticeCompany records with a total count, built on
 * AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.company;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

/** 获得驾校信息响应消息 */
public class PracticeCompanyListResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;

	/** 总数量 */
	private int totalCount;
	/** 驾校列表 */
	private List<PracticeCompany> company;

	public List<PracticeCompany> getCompany() {
		return company;
	}

	/**
	 * The count is set independently of the company list, so it need not equal that list's size.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setCompany(List<PracticeCompany> company) {
		this.company = company;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
