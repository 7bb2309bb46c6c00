package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.net.RegionCoachDao;

import org.apache.commons.lang3.StringUtils;

/**
 * Opens the route editing screen for the tapped route, passing the route and the coach id stored
 * for coach type 1001.
 */
class RouteItemClickListener implements View.OnClickListener {
    final FreeRideAdapter adapter;
    final RouteInfo routeInfo;

    RouteItemClickListener(FreeRideAdapter adapter, RouteInfo routeInfo) {
        this.adapter = adapter;
        this.routeInfo = routeInfo;
    }

    @Override
    public void onClick(View v) {
        int routeId = this.routeInfo.getRouteId();
        Bundle bundle = new Bundle();
        bundle.putSerializable("routeInfo", this.routeInfo);
        bundle.putInt("routeId", routeId);
        // saveRouteType 2 is the value the route screen receives for this entry point.
        bundle.putInt("saveRouteType", 2);

        // fixed coach type, used to look up the coach id
        String coachType = "1001";

        RegionCoachDao regionCoachDao = new RegionCoachDao(this.adapter.fragment.getApplicationContext());
        String coachId = regionCoachDao.getCoachId(coachType);
        if (!StringUtils.isEmpty(coachId)) {
            bundle.putString("coachId", coachId);
        }
        this.adapter.fragment.openActivity(RouteFragment.class, bundle);
    }
}
