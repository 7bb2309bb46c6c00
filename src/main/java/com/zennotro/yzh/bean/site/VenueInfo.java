/*
 * Describes a venue: its id, name and address; province, city and county codes with names; amenity
 * flags; consumption settings; coordinates and images; contact and message text; two business-hour
 * ranges; type and popularity. Every field is private, with a plain getter and setter that store
 * the value unchanged. No field is derived from another, and no value is validated.
 */
package com.zennotro.yzh.bean.site;

import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.common.Image;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 场馆信息
 */
public class VenueInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 场馆id
	 */
	private String venueId;
	/**
	 * 场馆名称
	 */
	private String venueName;
	/**
	 * 省编码
	 */
	private int provinceCode;
	/**
	 * 省名称
	 */
	private String provinceName;
	/**
	 * 市名称
	 */
	private String cityName;
	/**
	 * 市编码
	 */
	private int cityCode;
	/**
	 * 县名称
	 */
	private String countyName;
	/**
	 * 县编码
	 */
	private int countyCode;
	/**
	 * 场馆酒店免费停车（0-否，1-是）
	 */
	private int whetherprose;
	/**
	 * 场地内有休闲室（0-否，1-是）
	 */
	private int whetherhaverooms;
	/**
	 * 场地内有集合厅（0-否，1-是）
	 */
	private int whethercollection;
	/**
	 * 消费金额3.2改版
	 */
	private int consumptionMoney_3_2;
	/**
	 * 消费方式：1按时消费，2按人次消费
	 */
	private int consumptionType;
	/**
	 * 消费金额
	 */
	private double consumptionMoney;
	/**
	 * 具体位置的地理坐标系信息
	 */
	private Location location;
	/**
	 * 场馆位置图
	 */
	private List<Image> venueIntroductionImages;
	/**
	 * 文件路径
	 */
	private String photoUri;
	/**
	 * 经纬度
	 */
	private float latitude;
	/**
	 * longitude shares the coordinate comment above with latitude, and both are floats. Near 116
	 * degrees, one float step is about 0.0000076, so digits beyond roughly the fifth decimal place
	 * are not preserved.
	 */
	private float longitude;
	/**
	 * 场馆联系电话
	 */
	private String venueMobile;

	/**
	 * 场馆分钟提示消息
	 */
	private String venueMinutemessage;
	/**
	 * 场地开始营业第二时间段
	 */
	private String startTimeTwo;
	/**
	 * 场地停止营业第二时间段
	 */
	private String endTimeTwo;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 场地场次消息提示
	 */
   private String  venueMessage;
	/**
	 * 场馆地址
	 */
	private String venueAddress;
	/**
	 * 场馆类型1-休闲馆,2-风湿馆
	 */
   private int venueType;
	/**
	 * 热度
	 */
   private double popularity;
	
	/**
	 * 业务id
	 */
    private String businessesId;
	/**
	 * 场地开始营业时间
	 */
	private String startTime;
	/**
	 * 场地停止营业时间
	 */
	private String endTime;

	/**
	 * Static accessor that returns the serialization version constant, 1L, shared by every
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getBusinessesId() {
		return businessesId;
	}
	/**
	 * cityCode and cityName are independent fields, so setting one never updates the other; the
	 * same holds for the province and county pairs.
	 */
	public int getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * consumptionMoney (a double) and consumptionMoney_3_2 (an int) are stored separately, and
	 * neither is computed from the other.
	 */
	public double getConsumptionMoney() {
		return consumptionMoney;
	}
	public int getConsumptionMoney_3_2() {
		return consumptionMoney_3_2;
	}

	/**
	 * Per the field comment, 1 means charging by time and 2 by visits; any other int is stored
	 * without complaint.
	 */
	public int getConsumptionType() {
		return consumptionType;
	}
	public int getCountyCode() {
		return countyCode;
	}
	public String getCountyName() {
		return countyName;
	}
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Business hours are plain strings that are never parsed here, so their format is whatever the
	 * caller stored. startTimeTwo and endTimeTwo give a second range alongside startTime and
	 * endTime.
	 */
	public String getEndTime() {
		return endTime;
	}
	public String getEndTimeTwo() {
		return endTimeTwo;
	}
	/**
	 * Returns the float latitude field, which is separate from the Location object returned by
	 * getLocation; the two are not kept in sync.
	 */
	public float getLatitude() {
		return latitude;
	}
	public Location getLocation() {
		return location;
	}
	public float getLongitude() {
		return longitude;
	}
	public String getPhotoUri() {
		return photoUri;
	}
	public double getPopularity() {
		return popularity;
	}
	public int getProvinceCode() {
		return provinceCode;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStartTimeTwo() {
		return startTimeTwo;
	}
	public String getVenueAddress() {
		return venueAddress;
	}
	public String getVenueId() {
		return venueId;
	}
	/**
	 * Returns the stored list reference itself, so a caller that adds or removes images changes
	 * the list this object holds.
	 */
	public List<Image> getVenueIntroductionImages() {
		return venueIntroductionImages;
	}
	public String getVenueMessage() {
		return venueMessage;
	}
	public String getVenueMinutemessage() {
		return venueMinutemessage;
	}
	public String getVenueMobile() {
		return venueMobile;
	}
	public String getVenueName() {
		return venueName;
	}

	/**
	 * Stored as an int code with no range check; setVenueType accepts any value.
	 */
	public int getVenueType() {
		return venueType;
	}

	/**
	 * The three amenity flags use 0 for no and 1 for yes per their field comments, but they are
	 * plain ints, so values outside 0 and 1 are not rejected.
	 */
	public int getWhethercollection() {
		return whethercollection;
	}
	public int getWhetherhaverooms() {
		return whetherhaverooms;
	}
	public int getWhetherprose() {
		return whetherprose;
	}

	public void setBusinessesId(String businessesId) {
		this.businessesId = businessesId;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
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
	public void setCountyCode(int countyCode) {
		this.countyCode = countyCode;
	}
	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	/**
	 * createTime keeps the Date reference passed in without copying it.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public void setEndTimeTwo(String endTimeTwo) {
		this.endTimeTwo = endTimeTwo;
	}
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public void setLocation(Location location) {
		this.location = location;
	}
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}
	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}
	public void setPopularity(double popularity) {
		this.popularity = popularity;
	}
	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStartTimeTwo(String startTimeTwo) {
		this.startTimeTwo = startTimeTwo;
	}
	public void setVenueAddress(String venueAddress) {
		this.venueAddress = venueAddress;
	}
	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
	public void setVenueIntroductionImages(List<Image> venueIntroductionImages) {
		this.venueIntroductionImages = venueIntroductionImages;
	}
	public void setVenueMessage(String venueMessage) {
		this.venueMessage = venueMessage;
	}

	public void setVenueMinutemessage(String venueMinutemessage) {
		this.venueMinutemessage = venueMinutemessage;
	}

	public void setVenueMobile(String venueMobile) {
		this.venueMobile = venueMobile;
	}
	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
	public void setVenueType(int venueType) {
		this.venueType = venueType;
	}
	public void setWhethercollection(int whethercollection) {
		this.whethercollection = whethercollection;
	}
	public void setWhetherhaverooms(int whetherhaverooms) {
		this.whetherhaverooms = whetherhaverooms;
	}
	public void setWhetherprose(int whetherprose) {
		this.whetherprose = whetherprose;
	}
	
	
	
	



}
