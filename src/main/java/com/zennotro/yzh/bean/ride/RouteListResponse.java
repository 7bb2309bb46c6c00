/*
 * Serializable response that returns a list of routes together with a total count.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;
import java.util.List;

public class RouteListResponse implements Serializable {
	/**
	 * Changing this explicit value would make earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -3203596381103020571L;

	private List<RouteInfo> routeInfos;

	/**
	 * Set separately from the list, and nothing here ties it to routeInfos.size().
	 */
	private int totalCount;

	public List<RouteInfo> getRouteInfos() {
		return routeInfos;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setRouteInfos(List<RouteInfo> routeInfos) {
		this.routeInfos = routeInfos;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
