/*
 * Wraps a single VenueInfo for a response and inherits the remaining message fields from
 * AbstractZpmsMessage; a null venueInfo is stored and returned as is.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * 场馆信息
 */
public class VenueInfoResponse extends AbstractZpmsMessage {
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	private static final long serialVersionUID = 1L;
	/**
	 * 场馆信息
	 */
	private VenueInfo venueInfo;

	public VenueInfo getVenueInfo() {
		return venueInfo;
	}

	public void setVenueInfo(VenueInfo venueInfo) {
		this.venueInfo = venueInfo;
	}
	
}
