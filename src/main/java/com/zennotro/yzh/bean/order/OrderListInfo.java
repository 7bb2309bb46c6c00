/*
 * Describes one order as the list, detail, completion and current-order replies carry it: pickup
 * and target places as Area triples with addresses and float coordinates, timestamps from creation
 * through confirm, refuse, cancel and complete, durations, money amounts and status codes, plus
 * nested site, venue, user and coach records and three UserComment ratings. Apart from
 * getEstimatedCostYuan and getSalesPriceYuan, which compute a value from a stored int on each call
 * and have no field or setter of their own, every member is a plain getter or setter over one
 * field.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.user.UserInfo;

import java.io.Serializable;
import java.util.Date;

public class OrderListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 省 */
	private Area province;

	/** 市 */
	private Area city;

	/** 县 */
	private Area county;

	/**目的地省*/
	private Area targetProvince;
	
	/**
	 * Target city and county complete the target place begun by targetProvince, mirroring
	 * province, city and county for the pickup place.
	 */
	private Area targetCity;
	
	private Area targetCounty;
	
	/** 订单 Id */
	private String orderId;

	/** 订单类型 */
	private int orderType;

	/** 创建时间 */
	private Date createTime;

	/** 实际时长 */
	private double actualDuration;

	/** 预计时长 */
	private double estimatedDuration;

	/** 预估费用 */
	private int estimatedCost;
	
	/**订单费用，单位分*/
	private double payMoney;

	/**实际时长 单位分钟*/
	private double actualMinuteDuration;
	
	/** 实际售价 */
	private int salesPrice;

	/** 支付方式 */
	private int paymentMethod;

	/** 加盟方/用户类型 */
	private int userType;

	/** 提车开始时间 */
	private Date appointmentStartTime;
	
	/** 提车结束时间 */
	private Date appointmentEndTime;

	/** 教练姓名 */
	private String coachName;

	/** 教练类型 */
	private int coachType;

	/** 接送地址 */
	private String address;

	/* 接送地址经度 */
	private float appointmentLongitude;

	/* 接送地址纬度 */
	private float appointmentLatitude;

	/** 目的地址 */
	private String targetAddress;
	
	/* 目的地址经度 */
	private float targetLongitude;

	/* 目的地址纬度 */
	private float targetLatitude;

	/** 订单状态 */
	private int orderStatus;

	/** 取消时间 */
	private Date cancelTime;
	
	/**确认时间*/
	private Date confirmTime;
	
	/** 结束时间*/
	private Date completeTime;
	
	/**教练端拒绝时间*/
	private Date refuseTime;
	
	/**教练端拒绝原因*/
	private String refuseReason;
	
	/**修改信息码，０为没修改过　1为修改过*/
	private int opCode;
	
	/**
	 * Nested site and venue records; each stays null until its setter is called, so readers must
	 * handle null.
	 */
	private SiteInfo siteInfo;
	
	private VenueInfo venueInfo;

	/**用户评论等级*/
	private UserComment userComment;
	
	/**用户评论场地评论级等级*/
	private UserComment userVenueComment;
	
	/**教练评论场地等级*/
	private UserComment coachVenueComment;
	
	/**陪驾用户信息*/
	private UserInfo userInfo;
	
	/**陪驾详细信息*/
	private CoachInfo coachInfo;
	
	public double getActualDuration() {
		return actualDuration;
	}

	/**
	 * The actual duration in minutes per its field comment, set apart from actualDuration, whose
	 * unit is not stated; nothing here keeps the two consistent.
	 */
	public double getActualMinuteDuration() {
		return actualMinuteDuration;
	}

	public String getAddress() {
		return address;
	}

	public Date getAppointmentEndTime() {
		return appointmentEndTime;
	}

	/**
	 * Coordinates are floats that read 0.0 until set, so an unset point cannot be told apart from
	 * latitude 0 or longitude 0.
	 */
	public float getAppointmentLatitude() {
		return appointmentLatitude;
	}

	public float getAppointmentLongitude() {
		return appointmentLongitude;
	}

	public Date getAppointmentStartTime() {
		return appointmentStartTime;
	}

	/**
	 * cancelTime, confirmTime, completeTime and refuseTime are independent Date fields, each null
	 * until set; nothing here ties them to orderStatus.
	 */
	public Date getCancelTime() {
		return cancelTime;
	}

	public Area getCity() {
		return city;
	}

	public CoachInfo getCoachInfo() {
		return coachInfo;
	}

	public String getCoachName() {
		return coachName;
	}

	public int getCoachType() {
		return coachType;
	}

	public UserComment getCoachVenueComment() {
		return coachVenueComment;
	}

	public Date getCompleteTime() {
		return completeTime;
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public Area getCounty() {
		return county;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public int getEstimatedCost() {
		return estimatedCost;
	}

	
	/**
	 * Divides estimatedCost by the double literal 100.00, which forces floating-point division:
	 * 12345 gives 123.45 and 50 gives 0.5, where int division by 100 would give 123 and 0.
	 */
	public double getEstimatedCostYuan(){
		return estimatedCost/100.00;
	}
	

	public double getEstimatedDuration() {
		return estimatedDuration;
	}

	/**
	 * Per the field comment opCode is 0 for an order never modified and 1 for one that was; the
	 * getter returns any other value unchecked.
	 */
	public int getOpCode() {
		return opCode;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * orderStatus is a raw int whose codes are not defined in this class and come back exactly as
	 * stored.
	 */
	public int getOrderStatus() {
		return orderStatus;
	}

	public int getOrderType() {
		return orderType;
	}

	/**
	 * payMoney is in cents per its field comment but held as a double, unlike the int
	 * estimatedCost and salesPrice, and has no yuan helper, so 2550.0 stands for 25.5 yuan only
	 * after dividing by 100 elsewhere.
	 */
	public double getPayMoney() {
		return payMoney;
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}
	
	public Area getProvince() {
		return province;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public Date getRefuseTime() {
		return refuseTime;
	}

	public int getSalesPrice() {
		return salesPrice;
	}
	
	/**
	 * Same conversion as getEstimatedCostYuan applied to salesPrice: 9900 gives 99.0, and
	 * negatives carry through, so -250 gives -2.5.
	 */
	public double getSalesPriceYuan() {
		return salesPrice/100.00;
	}

	
	public SiteInfo getSiteInfo() {
		return siteInfo;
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

	/**
	 * Per the field comments userComment is the user's rating, userVenueComment the user's venue
	 * rating and coachVenueComment the coach's venue rating; all three share the UserComment type.
	 */
	public UserComment getUserComment() {
		return userComment;
	}

	/**
	 * userInfo and coachInfo hold full user and coach records; coachName is its own string field,
	 * not derived from coachInfo, so the two can differ.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public int getUserType() {
		return userType;
	}

	public UserComment getUserVenueComment() {
		return userVenueComment;
	}

	public VenueInfo getVenueInfo() {
		return venueInfo;
	}

	public void setActualDuration(double actualDuration) {
		this.actualDuration = actualDuration;
	}

	public void setActualMinuteDuration(double actualMinuteDuration) {
		this.actualMinuteDuration = actualMinuteDuration;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppointmentEndTime(Date appointmentEndTime) {
		this.appointmentEndTime = appointmentEndTime;
	}

	public void setAppointmentLatitude(float appointmentLatitude) {
		this.appointmentLatitude = appointmentLatitude;
	}

	public void setAppointmentLongitude(float appointmentLongitude) {
		this.appointmentLongitude = appointmentLongitude;
	}

	public void setAppointmentStartTime(Date appointmentStartTime) {
		this.appointmentStartTime = appointmentStartTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCity(Area city) {
		this.city = city;
	}

	public void setCoachInfo(CoachInfo coachInfo) {
		this.coachInfo = coachInfo;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}

	public void setCoachVenueComment(UserComment coachVenueComment) {
		this.coachVenueComment = coachVenueComment;
	}

	public void setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public void setCounty(Area county) {
		this.county = county;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setEstimatedCost(int estimatedCost) {
		this.estimatedCost = estimatedCost;
	}

	public void setEstimatedDuration(double estimatedDuration) {
		this.estimatedDuration = estimatedDuration;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	

	public void setProvince(Area province) {
		this.province = province;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public void setRefuseTime(Date refuseTime) {
		this.refuseTime = refuseTime;
	}

	public void setSalesPrice(int salesPrice) {
		this.salesPrice = salesPrice;
	}
	public void setSiteInfo(SiteInfo siteInfo) {
		this.siteInfo = siteInfo;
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

	public void setUserComment(UserComment userComment) {
		this.userComment = userComment;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setUserVenueComment(UserComment userVenueComment) {
		this.userVenueComment = userVenueComment;
	}

	public void setVenueInfo(VenueInfo venueInfo) {
		this.venueInfo = venueInfo;
	}
	
	
}
