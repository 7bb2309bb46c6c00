/*
 * Wheel popup for choosing a departure time. On select it writes "hour:minute" into the fragment's
 * start time field, which SaveRouteTask later reads.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.WheelPopupWindow;

import org.apache.commons.lang3.StringUtils;

class TimePickerCallback extends WheelPopupWindow {

    final RouteFragment fragment;

    TimePickerCallback(RouteFragment fragment, Context context, int wheelType, int width, int height) {
        super(context, wheelType, width, height);
        this.fragment = fragment;
    }

    @Override
    public void onSelect() {
        fragment.timePopup.dismiss();
        // The first wheel value is used as the hour part and the second as the minute part.
        String timeStr = fragment.popupHelper.getSelectedCity();
        String halfStr = fragment.popupHelper.getSelectedDistrict();
        timeStr = timeStr.trim();
        halfStr = halfStr.trim();
        if (!StringUtils.isEmpty(timeStr)) {
            // An empty minute becomes "00": "8" and "" give "8:00", while "8" and "30" give
            // "8:30". An empty hour leaves the field unchanged.
            String timeText = timeStr + ":" + (StringUtils.isEmpty(halfStr) ? "00" : halfStr);
            fragment.startTimeText.setText(timeText);
        }
    }

    @Override
    public void onCancel() {
        fragment.timePopup.dismiss();
    }
}
