/*
 * Turns a toggle tap on a route row into a RouteStateUpdateTask that asks for the opposite of the
 * toggle's current state. The toggle itself is left to the task, which sets it only on success.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.ui.myview.MyToggleButton;

class RouteToggleClickListener implements View.OnClickListener {
    final FreeRideAdapter adapter;
    final RouteInfo routeInfo;
    final MyToggleButton toggleButton;
    final int position;

    RouteToggleClickListener(FreeRideAdapter adapter, RouteInfo routeInfo, MyToggleButton myToggleButton, int position1) {
        this.adapter = adapter;
        this.routeInfo = routeInfo;
        this.toggleButton = myToggleButton;
        this.position = position1;
    }

    @Override
    public void onClick(View v) {
        int routeId = this.routeInfo.getRouteId();
        boolean curstate = this.toggleButton.getCurState();
        // request the opposite of the current state
        int state = 0;
        if (!curstate) {
            state = 1;
        }
        if (!(this.adapter.fragment.activityHelper == null || this.adapter.fragment.activityHelper.isShowing())) {
            this.adapter.fragment.activityHelper.show();
        }
        // The task is kept in the fragment's routeTask field and receives the position, so it can
        // update the same routeList entry.
        this.adapter.fragment.routeTask = new RouteStateUpdateTask(this.adapter.fragment, state, routeId, this.toggleButton, position);
        this.adapter.fragment.routeTask.startTask();
    }
}
