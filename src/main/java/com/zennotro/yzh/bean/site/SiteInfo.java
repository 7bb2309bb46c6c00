/*
 * Describes one site: identifiers, image count, a photo path, popularity, capacity and consumption
 * fields. Every field is private, with a getter and setter that store the value exactly as given
 * and never validate it.
 */
package com.zennotro.yzh.bean.site;

import java.io.Serializable;

/**
 * 场地信息
 */
public class SiteInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 场地id
	 */
	private String siteId;
	/**
	 * 场地名称
	 */
	private String siteNameOrCode;
	/**
	 * 图片总数
	 */
	private int imageTotalCount;	
	/**
	 * 文件路径
	 */
	private String photoUri;
	/**
	 * 人次
	 */
	private double popularity;
	/**
	 * 可容纳人数
	 */
	private int siteContainPeoplenum;
	/**
	 * 消费金额
	 */
	private double consumptionMoney;
	/**
	 * 消费方式：1按时消费，2按人次消费
	 */
	private int consumptionType;
	/**
	 * 消费金额3.2改版
	 */
	private int consumptionMoney_3_2;

	/**
	 * Static accessor that exposes the serialization version constant, 1L; it belongs to the class
	 * rather than to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * consumptionMoney is a double while consumptionMoney_3_2 is an int; both are kept side by
	 * side, neither is computed from the other, and setting one leaves the other unchanged.
	 */
	public double getConsumptionMoney() {
		return consumptionMoney;
	}
	public int getConsumptionMoney_3_2() {
		return consumptionMoney_3_2;
	}

	/**
	 * Per the field comment, 1 means charging by time and 2 by visit count; the setter still
	 * accepts any int without checking it.
	 */
	public int getConsumptionType() {
		return consumptionType;
	}

	public int getImageTotalCount() {
		return imageTotalCount;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public double getPopularity() {
		return popularity;
	}
	public int getSiteContainPeoplenum() {
		return siteContainPeoplenum;
	}
	public String getSiteId() {
		return siteId;
	}

	public String getSiteNameOrCode() {
		return siteNameOrCode;
	}

	public void setConsumptionMoney(double consumptionMoney) {
		this.consumptionMoney = consumptionMoney;
	}
	public void setConsumptionMoney_3_2(int consumptionMoney_3_2) {
		this.consumptionMoney_3_2 = consumptionMoney_3_2;
	}
	public void setConsumptionType(int consumptionType) {
		this.consumptionType = consumptionType;
	}
	/**
	 * imageTotalCount is stored on its own and is not computed from any image list, so the caller
	 * must keep it accurate.
	 */
	public void setImageTotalCount(int imageTotalCount) {
		this.imageTotalCount = imageTotalCount;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public void setPopularity(double popularity) {
		this.popularity = popularity;
	}

	public void setSiteContainPeoplenum(int siteContainPeoplenum) {
		this.siteContainPeoplenum = siteContainPeoplenum;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setSiteNameOrCode(String siteNameOrCode) {
		this.siteNameOrCode = siteNameOrCode;
	}
	
	
	

}
