/*
 * Response message carrying a single int online-status code for a coach, with a plain getter and
 * setter; the field's own comment lists the codes.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class CoachStatusQueryResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	
	private int onlineStatus;  //在线状态 分不可服务（休息）和可服务   是否可服务是后台根据休息日期、订单情况计算得到的，0-不可服务(休息)，1-可服务

	public int getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(int onlineStatus) {
		this.onlineStatus = onlineStatus;
	}
	
}
