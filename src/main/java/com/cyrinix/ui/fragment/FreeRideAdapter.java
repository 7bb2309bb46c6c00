/*
 * Builds one row per route held in the owning fragment's routeList, showing the departure time,
 * the start and destination places and an open/closed toggle. Each row gets two click listeners:
 * the toggle's listener changes the route's state through RouteStateUpdateTask, and the route area
 * opens the route editing screen. The adapter reads the fragment's list on every call, so the load
 * task can change that list and then call notifyDataSetChanged.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.ui.myview.MyToggleButton;

class FreeRideAdapter extends BaseAdapter {
    final FreeRideListFragment fragment;

    FreeRideAdapter(FreeRideListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.routeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteInfo routeInfo = (RouteInfo) this.fragment.routeList.get(position);
        // A fresh row is inflated on each call rather than reusing convertView, so each row's
        // listeners and toggle state come only from the route at this position.
        View rootView = View.inflate(this.fragment.activityContext, R.layout.item_lv_freeride_list, null);
        TextView startTimeTextView = (TextView) rootView.findViewById(R.id.tv_starttime_item_lv_freeride_list);
        TextView startPlaceTextView = (TextView) rootView.findViewById(R.id.tv_startplace_item_lv_freeride_list);
        TextView destinationTextView = (TextView) rootView.findViewById(R.id.tv_destination_item_lv_freeride_list);
        LinearLayout setRouteLayout = (LinearLayout) rootView.findViewById(R.id.ll_enter_set_route_item_lv_freeride_list);
        MyToggleButton myToggleButton = (MyToggleButton) rootView.findViewById(R.id.tb_isopen_item_lv_freeride_list);
        if (routeInfo != null) {
            String departureTime = routeInfo.getDepartureTime();
            // departure time is given as HHmm
            if (departureTime != null && departureTime.length() >= 4) {
                // For example "0830" becomes "08:30"; a null or shorter time leaves the text view
                // at its layout default.
                startTimeTextView.setText(new StringBuilder(String.valueOf(departureTime.substring(0, 2))).append(":").append(departureTime.substring(2, 4)));
            }
            String departurePlace = routeInfo.getDeparturePlace();
            if (departurePlace != null) {
                startPlaceTextView.setText(departurePlace);
            }
            String targetPlace = routeInfo.getTargetPlace();
            if (targetPlace != null) {
                destinationTextView.setText(targetPlace);
            }
            int isopen = routeInfo.getIsOpen();
            // Only 0 and 1 set the toggle; any other value leaves it in the state the layout gives
            // it.
            if (isopen == 0) {
                myToggleButton.setCurState(false);
            } else if (isopen == 1) {
                myToggleButton.setCurState(true);
            }
            // The position is passed so that a successful update can write the new state back into
            // routeList at the same index.
            myToggleButton.setOnClickListener(new RouteToggleClickListener(this, routeInfo, myToggleButton, position));
            setRouteLayout.setOnClickListener(new RouteItemClickListener(this, routeInfo));
        }
        return rootView;
    }
}
