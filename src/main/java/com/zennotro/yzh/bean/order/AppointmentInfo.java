/*
 * Holds what a client gives to book an appointment: start time and duration, order, coach and
 * payment type codes, coach, venue and site ids, and two places, pickup and target, each as
 * province, city and county Area objects plus a free-text address and float coordinates. Each of
 * its fields has exactly one plain getter and one plain setter, so every value passes through
 * unchecked and unconverted.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.address.Area;

import java.io.Serializable;
import java.util.Date;

public class AppointmentInfo implements Serializable {
    /**
     * Fixed serial version, so Java deserialization accepts streams written by this class while
     * its fields stay compatible; serializing a non-null Area field also needs Area itself to be
     * Serializable.
     */
    private static final long serialVersionUID = 1L;
    
    /** 预约时间*/
    private Date appointmentTime;
    
    /**时长*/
    private double duration;
    
    /**订单类型*/
    private int orderType;
    
    /** 省 */
    private Area province;
    
    /**城市*/
    private Area city;
    
    /** 县*/
    private Area county;
    
    /** 接送地址 */
    private String appointmentAddress;
    
    /* 接送地址经度 */
    private float appointmentLongitude;

    /* 接送地址纬度 */
    private float appointmentLatitude;
    
   
    /**目的地省 */
    private Area targetProvince;
    
    /**目的地市*/
    private Area targetCity;
    
    /**目的地县*/
    private Area targetCounty;
    
    /** 目的地址 */
    private String targetAddress;
    
    /* 目的地址经度 */
    private float targetLongitude;

    /* 目的地址纬度 */
    private float targetLatitude;
    
    /**教练Id*/    
    private String coachId;
    
    /**教练类型*/
    private int coachType;
    
    /**场地Id*/    
    private String venueId;
    
    /**站点Id*/    
    private String siteId;
    
    /**支付方式*/    
    private int paymentMethod;
    
    /*陪驾等级*/
    private int driveLevel;
    
	public String getAppointmentAddress() {
		return appointmentAddress;
	}

	/**
	 * Coordinates are float, about seven significant digits, so a latitude such as 39.908722 keeps
	 * roughly five decimals; an unset coordinate reads 0.0, the same as a real point on the
	 * equator.
	 */
	public float getAppointmentLatitude() {
		return appointmentLatitude;
	}

	/**
	 * Near longitude 116.397 the gap between adjacent float values is about 7.6e-6 degrees, under
	 * one metre on the ground.
	 */
	public float getAppointmentLongitude() {
		return appointmentLongitude;
	}

	/**
	 * Returns the stored Date object itself, so changing it through the result also changes this
	 * appointment's time.
	 */
	public Date getAppointmentTime() {
		return appointmentTime;
	}

	public Area getCity() {
		return city;
	}

	public String getCoachId() {
		return coachId;
	}

	public int getCoachType() {
		return coachType;
	}

	public Area getCounty() {
		return county;
	}

	/**
	 * driveLevel, orderType, coachType and paymentMethod are bare int codes not checked here; any
	 * of them left unset reads 0.
	 */
	public int getDriveLevel() {
		return driveLevel;
	}

	public double getDuration() {
		return duration;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}

	public Area getProvince() {
		return province;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public Area getTargetCity() {
		return targetCity;
	}

	public Area getTargetCounty() {
		return targetCounty;
	}

	public float getTargetLatitude() {
		return targetLatitude;
	}

	public float getTargetLongitude() {
		return targetLongitude;
	}

	public Area getTargetProvince() {
		return targetProvince;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setAppointmentAddress(String appointmentAddress) {
		this.appointmentAddress = appointmentAddress;
	}

	public void setAppointmentLatitude(float appointmentLatitude) {
		this.appointmentLatitude = appointmentLatitude;
	}

	public void setAppointmentLongitude(float appointmentLongitude) {
		this.appointmentLongitude = appointmentLongitude;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that Date show up
	 * here.
	 */
	public void setAppointmentTime(Date appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public void setCity(Area city) {
		this.city = city;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}

	public void setCounty(Area county) {
		this.county = county;
	}

	public void setDriveLevel(int driveLevel) {
		this.driveLevel = driveLevel;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setProvince(Area province) {
		this.province = province;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public void setTargetCity(Area targetCity) {
		this.targetCity = targetCity;
	}

	public void setTargetCounty(Area targetCounty) {
		this.targetCounty = targetCounty;
	}

	public void setTargetLatitude(float targetLatitude) {
		this.targetLatitude = targetLatitude;
	}

	public void setTargetLongitude(float targetLongitude) {
		this.targetLongitude = targetLongitude;
	}

	public void setTargetProvince(Area targetProvince) {
		this.targetProvince = targetProvince;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
    
    

}
