/*
 * Wraps one RouteInfo as a request message; the route's own fields live in RouteInfo, not here.
 */
package com.zennotro.yzh.bean.ride;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Creates a free-ride route.
 */
public class CreateRouteRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private RouteInfo routeInfo;

	public RouteInfo getRouteInfo() {
		return routeInfo;
	}

	public void setRouteInfo(RouteInfo routeInfo) {
		this.routeInfo = routeInfo;
	}
}
