/*
 * Serializable description of one route. It holds the coach and user ids, the departure and target
 * points, each as a place name plus latitude and longitude strings, the departure time, an open
 * flag and a numeric route id. Every value is stored as given, with no parsing or validation.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class RouteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String coachId;

	/**
	 * Coordinates are held as Strings, so nothing here checks that they are numeric or in range.
	 * The same applies to the longitude and to both target fields.
	 */
	private String departureLatitude;

	private String departureLongitude;

	private String departurePlace;

	/**
	 * A String, so its format is whatever the sender supplies.
	 */
	private String departureTime;

	/**
	 * An int flag rather than a boolean, so any integer is accepted. It defaults to 0.
	 */
	private int isOpen;

	/**
	 * Reads 0 when unset, the same as any route whose id really is 0.
	 */
	private int routeId;

	private String targetLatitude;

	private String targetLongitude;

	private String targetPlace;

	private String userId;

	public String getCoachId() {
		return coachId;
	}

	public String getDepartureLatitude() {
		return departureLatitude;
	}

	public String getDepartureLongitude() {
		return departureLongitude;
	}

	public String getDeparturePlace() {
		return departurePlace;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public int getRouteId() {
		return routeId;
	}

	public String getTargetLatitude() {
		return targetLatitude;
	}

	public String getTargetLongitude() {
		return targetLongitude;
	}

	public String getTargetPlace() {
		return targetPlace;
	}

	public String getUserId() {
		return userId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setDepartureLatitude(String departureLatitude) {
		this.departureLatitude = departureLatitude;
	}

	public void setDepartureLongitude(String departureLongitude) {
		this.departureLongitude = departureLongitude;
	}

	public void setDeparturePlace(String departurePlace) {
		this.departurePlace = departurePlace;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public void setTargetLatitude(String targetLatitude) {
		this.targetLatitude = targetLatitude;
	}

	public void setTargetLongitude(String targetLongitude) {
		this.targetLongitude = targetLongitude;
	}

	public void setTargetPlace(String targetPlace) {
		this.targetPlace = targetPlace;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
