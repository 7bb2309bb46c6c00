/*
 * Serializable location record: longitude and latitude as floats, the time they were updated, and
 * a distance in whole units.
 */
package com.zennotro.yzh.bean.address;

import java.io.Serializable;
import java.util.Date;

public class Location implements Serializable{
	 private static final long serialVersionUID = 1L;
	 private float longtitude;
	 private float latitude;
	 private Date updateTime;
	 /**
	  * Holds -1 until setDistance is called, so an instance whose distance was never set can be
	  * told apart from one with a distance of zero.
	  */
	 private int distance=-1;
	public int getDistance() {
		return distance;
	}
	public float getLatitude() {
		return latitude;
	}
	public float getLongtitude() {
		return longtitude;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public void setLongtitude(float longtitude) {
		this.longtitude = longtitude;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
 
}
