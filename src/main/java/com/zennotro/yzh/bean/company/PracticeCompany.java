/*
 * Carries a company's full record as a Serializable bean: identity, address with region codes and
 * a Location, contact and agent fields, licence data, logo and photo lists, and a linked account.
 * Getters return fields as stored and setters replace them without validation or derivation.
 * Related pairs such as bagmanId with bagmanName, or logoImageUrl with logoImageId, stay
 * consistent only if callers set both.
 */
package com.zennotro.yzh.bean.company;

import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** 驾校信息 */
public class PracticeCompany implements Serializable {
	/**
	 * A fixed version UID keeps serialized instances readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 公司ID **/
	private int companyId;
	/** 公司名称 **/
	private String companyName;
	/** 商业代码 **/
	private String companyNo;
	
	/** 公司地址 **/
	private String address;
	/** 省份code **/
	private String provinceCode;
	/** 省份名称 **/
	private String provinceName;
	/** 公司地点位置 **/
	private Location location;
	/** 城市 */
	private String cityCode;
	/**
	 * Name paired with cityCode; nothing here keeps the two in step.
	 */
	private String cityName;
	/** 区县 */
	private String countyCode;
	/**
	 * Name paired with countyCode and set separately from it.
	 */
	private String countyName;
	/** 邮政编码 **/
	private String postalCode;
	
	/** 公司主账号 **/
	private String companyMainAccount;
	/** 联系电话 **/
	private String contactPhone;
	/** 经纪人ID **/
	private int bagmanId;
	/** 经纪人姓名 **/
	private String bagmanName;
	
	/** 营业执照号 **/
	private String businessLicenseNumber;
	/** 服务类型 **/
	private String serviceType;
	
	/** 公司Logo连接地址 **/
	private String logoImageUrl;
	/** 公司LogoId **/
	private String logoImageId;
	/** 营业执照照片 **/
	private List<Image> businessLicenseImage;
	/** 公司场景照片 **/
	private List<Image> sceneImageList;
	/** 公司介绍连接 **/
	private String introduction;
	
	/** 创建时间 **/
	private Date createTime;
	
	/** 账号信息 **/
	private UserInfo userInfo;

	public String getAddress() {
		return address;
	}

	/**
	 * The agent id is a primitive int, so a record without one reads as 0, not null.
	 */
	public int getBagmanId() {
		return bagmanId;
	}

	public String getBagmanName() {
		return bagmanName;
	}

	/**
	 * Returns the list reference itself, so edits made by the caller change this object.
	 */
	public List<Image> getBusinessLicenseImage() {
		return businessLicenseImage;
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

	public int getCompanyId() {
		return companyId;
	}

	public String getCompanyMainAccount() {
		return companyMainAccount;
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
	 * Returns the stored Date itself, so mutating it changes createTime here.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public String getIntroduction() {
		return introduction;
	}

	/**
	 * Position is held as a Location object, unlike the string coordinates in CompanyData, and
	 * stays null until set.
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * This id is a String while Image.id is an int, so matching it against Image records needs a
	 * conversion.
	 */
	public String getLogoImageId() {
		return logoImageId;
	}

	public String getLogoImageUrl() {
		return logoImageUrl;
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
	 * Returns the held list, not a copy.
	 */
	public List<Image> getSceneImageList() {
		return sceneImageList;
	}

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Returns the linked account object by reference, or null if setUserInfo was never called.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBagmanId(int bagmanId) {
		this.bagmanId = bagmanId;
	}

	public void setBagmanName(String bagmanName) {
		this.bagmanName = bagmanName;
	}

	/**
	 * Keeps the caller's list reference exactly as given.
	 */
	public void setBusinessLicenseImage(List<Image> businessLicenseImage) {
		this.businessLicenseImage = businessLicenseImage;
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

	public void setCompanyMainAccount(String companyMainAccount) {
		this.companyMainAccount = companyMainAccount;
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

	/**
	 * Stores the Location reference without copying it or checking for null.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	public void setLogoImageId(String logoImageId) {
		this.logoImageId = logoImageId;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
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

	public void setSceneImageList(List<Image> sceneImageList) {
		this.sceneImageList = sceneImageList;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Stores the UserInfo reference as given, so later changes to that object show here.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
