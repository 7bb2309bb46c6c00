/*
 * Serializable response that wraps a single ride setting.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class RideSettingResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set.
	 */
	private RideSettingInfo rideSetting;

	public RideSettingInfo getRideSetting() {
		return rideSetting;
	}

	public void setRideSetting(RideSettingInfo rideSetting) {
		this.rideSetting = rideSetting;
	}
	
	

}
