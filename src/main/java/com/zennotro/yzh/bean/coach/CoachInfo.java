/*
 * Serializable profile of a coach: identity, type, online status, ratings, pricing, service area,
 * location, owning company, user data and a favorite flag. Most members are plain accessors. Three
 * getters derive values from stored fields without storing the result: a 100-point score from
 * score, a price divided by 100, and whole years since teachStartTime measured against the current
 * clock.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserInfo;

import java.io.Serializable;
import java.util.Date;

public class CoachInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String coachId;
	private String coachName;
	/**
	 * 教练类型：1-私人教练；2-单位教练；3-机构教练
	 */
	private int coachType;
	/**
	 * 可服务状态，0-不在线，1-在线
	 */
	private int onlineStatus;
	private int isCanRecommend;
	private double popularity;

	private double creditworthiness;
	/**
	 * 最小起订时间 单位:小时
	 */
	private double leastAppointmentTime;
	/**
	 * Source for getTeachTime; while it is null, that getter reports 0.
	 */
	private Date teachStartTime;
	/**
	 * 服务总时数
	 */
	private int totalServiceTime;
	/**
	 * 所属公司（驾校）
	 */
	private PracticeCompany company;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	/**
	 * 分数
	 */
	private double score;

	/**
	 * 地理位置
	 */
	private Location location;

	/**
	 * 服务价格，单位分
	 */
	private int servicePrice;
	/**
	 * 服务省信息
	 */
	private Area serviceProvince;
	/**
	 * 服务市信息
	 */
	private Area serviceCity;

	/**
	 * 邀请码
	 */
	private String recommendCode;
	/**
	 * 用户是否收藏了本教练
	 */
	private boolean userIsFav;

	public String getCoachId() {
		return coachId;
	}

	public String getCoachName() {
		return coachName;
	}

	public int getCoachType() {
		return coachType;
	}

	public PracticeCompany getCompany() {
		return company;
	}

	public double getCreditworthiness() {
		return creditworthiness;
	}

	public int getIsCanRecommend() {
		return isCanRecommend;
	}

	public double getLeastAppointmentTime() {
		return leastAppointmentTime;
	}

	public Location getLocation() {
		return location;
	}

	public int getOnlineStatus() {
		return onlineStatus;
	}

	public double getPopularity() {
		return popularity;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public double getScore() {
		return score;
	}

	/**
	 * Scales score linearly so that 5 maps to 100: a score of 4.5 gives 4.5 / 5 * 100 = 90.0. The
	 * math is done in double arithmetic, so nothing is truncated.
	 */
	public double getScoreCent() {
		return this.score / 5 * 100;
	}

	public Area getServiceCity() {
		return serviceCity;
	}

	public int getServicePrice() {
		return servicePrice;
	}

	/**
	 * Integer division truncates toward zero, so a servicePrice of 1999 returns 19 and the
	 * remaining 99 is dropped.
	 */
	public int getServicePriceYuan() {
		return this.servicePrice / 100;
	}

	public Area getServiceProvince() {
		return serviceProvince;
	}

	public Date getTeachStartTime() {
		return teachStartTime;
	}

	/**
	 * 教龄（年），由入职时间计算
	 */
	public int getTeachTime() {
		// Divides elapsed milliseconds by a 365-day year. The trailing l makes the divisor the
		// long 31,536,000,000, which an int could not hold. For example, a start 800 days ago
		// gives 800 / 365 = 2. A null start yields 0. A start in the future yields zero or a
		// negative value, because the division truncates toward zero. The result depends on the
		// clock at call time.
		return teachStartTime == null ? 0 : (int) ((new Date().getTime() - teachStartTime.getTime()) / (365 * 24 * 60 * 60 * 1000l));
	}

	public int getTotalServiceTime() {
		return totalServiceTime;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isUserIsFav() {
		return userIsFav;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}

	public void setCompany(PracticeCompany company) {
		this.company = company;
	}

	public void setCreditworthiness(double creditworthiness) {
		this.creditworthiness = creditworthiness;
	}

	public void setIsCanRecommend(int isCanRecommend) {
		this.isCanRecommend = isCanRecommend;
	}

	public void setLeastAppointmentTime(double leastAppointmentTime) {
		this.leastAppointmentTime = leastAppointmentTime;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setOnlineStatus(int onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setPopularity(double popularity) {
		this.popularity = popularity;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	/**
	 * There is no range check; a score above 5 makes getScoreCent return more than 100.
	 */
	public void setScore(double score) {
		this.score = score;
	}

	public void setServiceCity(Area serviceCity) {
		this.serviceCity = serviceCity;
	}

	/**
	 * getServicePriceYuan divides this stored value by 100, so set it in the unit the field
	 * comment gives.
	 */
	public void setServicePrice(int servicePrice) {
		this.servicePrice = servicePrice;
	}

	public void setServiceProvince(Area serviceProvince) {
		this.serviceProvince = serviceProvince;
	}

	/**
	 * Stores the Date reference itself, so later changes to that Date object also shift what
	 * getTeachTime returns.
	 */
	public void setTeachStartTime(Date teachStartTime) {
		this.teachStartTime = teachStartTime;
	}

	public void setTotalServiceTime(int totalServiceTime) {
		this.totalServiceTime = totalServiceTime;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setUserIsFav(boolean userIsFav) {
		this.userIsFav = userIsFav;
	}

}
