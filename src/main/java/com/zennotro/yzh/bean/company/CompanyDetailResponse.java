/*
 * Wraps one company's details in a reply message; companyData stays null until it is set.
 */
package com.zennotro.yzh.bean.company;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * A company's details.
 */
public class CompanyDetailResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private CompanyData companyData;

	public CompanyData getCompanyData() {
		return companyData;
	}

	public void setCompanyData(CompanyData companyData) {
		this.companyData = companyData;
	}
}
