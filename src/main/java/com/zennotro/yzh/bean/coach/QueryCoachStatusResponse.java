/*
 * Response message reporting a coach's current status. It covers whether the coach can serve and
 * is in online time, service and order status with the related order id, the user's mobile number,
 * confirmation and timing values, and recent online minutes. Every field is a plain value with
 * accessors; no getter derives or checks anything, and the int flags accept any value.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.Date;

public class QueryCoachStatusResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private Date confirmTime;// 订单确认时间
	private int isCanService;// 是否可以服务 0：不可服务 1可服务
	private int isOnlineTime;// 是否在线时间 0：不是 1：是
	private Date nextOperateTime;// 暂未启用,如果是-1代表是暂停服务。其他时间代表下次在线时间
	/**
	 * Whole minutes as an int; no conversion to or from the Date fields happens in this class.
	 */
	private int onlineTime;// 最近在线时长 单位：分钟
	/**
	 * A string id that stays null until set; the class does not link it to orderStatus.
	 */
	private String orderId;// 有服务中或者待确认的订单ID
	/**
	 * A bare int with no code table here; it is stored and returned unchanged.
	 */
	private int orderStatus;	//订单状态
	private int serviceStatus;// 0:正在待服务或者确认订单 1：正在校车服务
	private Date serviceTime;// 现在没有含义
	/**
	 * Plain string with no format check on set.
	 */
	private String userMobile;// 用户电话

	private String coachId;
	
	public String getCoachId() {
		return coachId;
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public int getIsCanService() {
		return isCanService;
	}

	public int getIsOnlineTime() {
		return isOnlineTime;
	}

	public Date getNextOperateTime() {
		return nextOperateTime;
	}

	public int getOnlineTime() {
		return onlineTime;
	}

	public String getOrderId() {
		return orderId;
	}
	
	public int getOrderStatus() {
		return orderStatus;
	}

	public int getServiceStatus() {
		return serviceStatus;
	}

	public Date getServiceTime() {
		return serviceTime;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public void setIsCanService(int isCanService) {
		this.isCanService = isCanService;
	}

	public void setIsOnlineTime(int isOnlineTime) {
		this.isOnlineTime = isOnlineTime;
	}

	public void setNextOperateTime(Date nextOperateTime) {
		this.nextOperateTime = nextOperateTime;
	}

	public void setOnlineTime(int onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public void setServiceTime(Date serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	
}
