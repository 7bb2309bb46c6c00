/*
 * Reports whether a site is held in reserve as an int flag, 0 for no and 1 for yes per the field
 * comment; the setter does not restrict the value.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * 该场地是否支持预约
 */
public class SiteWhetherPreholdingResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否预留（0-否，1-是）
	 */
	private int whetherPreholding;

	public int getWhetherPreholding() {
		return whetherPreholding;
	}

	public void setWhetherPreholding(int whetherPreholding) {
		this.whetherPreholding = whetherPreholding;
	}
}
