/*
 * Serializable request that applies an operation type to a ride setting. It implements
 * Serializable directly instead of extending AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class ModifyRideSettingRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A raw int that this class does not interpret.
	 */
	private int opType;
	private RideSettingInfo settingInfo;

	public int getOpType() {
		return opType;
	}

	public RideSettingInfo getSettingInfo() {
		return settingInfo;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public void setSettingInfo(RideSettingInfo settingInfo) {
		this.settingInfo = settingInfo;
	}

}
