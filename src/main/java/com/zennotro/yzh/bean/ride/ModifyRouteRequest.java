/*
 * Serializable request that applies an operation type to one route.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class ModifyRouteRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A raw int, left for the receiver to interpret.
	 */
	private int opType;
	private RouteInfo routeInfo;

	public int getOpType() {
		return opType;
	}

	public RouteInfo getRouteInfo() {
		return routeInfo;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public void setRouteInfo(RouteInfo routeInfo) {
		this.routeInfo = routeInfo;
	}

}
