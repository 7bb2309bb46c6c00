/*
 * Asks to save or remove one device's push registration for a user, holding the registration id,
 * user id, user type, device type and a saveType flag. Per the field comments, saveType 0 saves
 * and 1 deletes, and userType 1, 2 and 3 mean coach, user and administrator; nothing here checks
 * these values, and an unset saveType reads 0, which means save.
 */
package com.zennotro.yzh.bean.login;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class SaveJPushRequest extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

	/** 注册的Id */
	private String regId;

	private String userId;

	/**
	 * 1 教练 2 用户 3 管理员
	 */
	private int userType;

	/**
	 * 设备类型
	 */
	private DeviceTypeEnum deviceType;
/**
 * saveType 0：保存jpush,1:删除jpush
 */
	private int saveType;

	public DeviceTypeEnum getDeviceType() {
		return deviceType;
	}

	public String getRegId() {
		return regId;
	}

	public int getSaveType() {
		return saveType;
	}

	public String getUserId() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}

	public void setDeviceType(DeviceTypeEnum deviceType) {
		this.deviceType = deviceType;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public void setSaveType(int saveType) {
		this.saveType = saveType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
