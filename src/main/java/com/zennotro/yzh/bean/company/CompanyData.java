/*
 * Carries a company's profile, covering identity, contact, region codes with names, address,
 * coordinates, introduction link, logo and scene photos, as a Serializable bean. Each getter
 * returns its field as stored and each setter replaces it, with no checks, defaults or derived
 * values, so nulls and empty strings pass through unchanged.
 */
package com.zennotro.yzh.bean.company;

import com.zennotro.yzh.bean.common.Image;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** 公司信息 */
public class CompanyData implements Serializable {
	/**
	 * A fixed version UID keeps Java-serialized instances readable when fields change in
	 * compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	/** 公司ID */
	private int companyId;
	/** 公司名称 */
	private String companyName;
	/** 公司联系方式 */
	private String contactPhone;
	/** 创建时间 */
	private Date createTime;
	/** 服务类型 */
	private String serviceType;
	/** 主账号 */
	private String mainAccount;
	/** 省份 */
	private String provinceCode;
	/**
	 * Display name paired with provinceCode; the two are set separately and nothing here checks
	 * that they match.
	 */
	private String provinceName;
	/** 城市 */
	private String cityCode;
	/**
	 * Name paired with cityCode and set independently of it.
	 */
	private String cityName;
	/** 区县 */
	private String countyCode;
	/**
	 * Name paired with countyCode and set independently of it.
	 */
	private String countyName;
	/** 地址 */
	private String address;
	/** 邮政编码 */
	private String postalCode;
	/** 经度 */
	private String longti;
	/** 纬度 */
	private String lati;
	/** 公司介绍url */
	private String introduction;
	/** 公司logo */
	private String logoImageUrl;
	/** 公司环境照片 */
	private List<Image> sceneImages;
	/** 公司营业执照号 */
	private String businessLicenseNumber;
	/**商业代码*/
	private String companyNo;
	
	public String getAddress() {
		return address;
	}

	public String getBusinessLicenseNumber() {
		return businessLicenseNumber;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	/**
	 * The id is a primitive int, so an unset company reads as 0 rather than null.
	 */
	public int getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public String getCountyName() {
		return countyName;
	}

	/**
	 * Returns the stored Date object itself, so mutating it alters this company's createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public String getIntroduction() {
		return introduction;
	}

	/**
	 * Latitude is kept as a string, so any numeric parsing or range check falls to the caller.
	 */
	public String getLati() {
		return lati;
	}

	public String getLogoImageUrl() {
		return logoImageUrl;
	}

	/**
	 * Longitude is also a string, with no parsing or bounds applied here.
	 */
	public String getLongti() {
		return longti;
	}

	public String getMainAccount() {
		return mainAccount;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * Returns the held list itself, not a copy, and null if setSceneImages was never called.
	 */
	public List<Image> getSceneImages() {
		return sceneImages;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusinessLicenseNumber(String businessLicenseNumber) {
		this.businessLicenseNumber = businessLicenseNumber;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}
	
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setLati(String lati) {
		this.lati = lati;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}
	
	public void setLongti(String longti) {
		this.longti = longti;
	}

	public void setMainAccount(String mainAccount) {
		this.mainAccount = mainAccount;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getSceneImages.
	 */
	public void setSceneImages(List<Image> sceneImages) {
		this.sceneImages = sceneImages;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

}
