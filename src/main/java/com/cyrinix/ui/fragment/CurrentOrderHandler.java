package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.zennotro.yzh.util.DistanceFormatter;

/**
 * Shows the time served since serviceStartDate as HH:MM (125 minutes give "02:05") and the amount
 * so far, priced by the coach's hourly price (servicePrice, in cents) from the appointment's start.
 */
class CurrentOrderHandler extends Handler {
    final CoachCurrentOrdeFragmentFromOrderEnter fragment;

    CurrentOrderHandler(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // No service start (not in service) or a price of -1 (no coach info in the load): nothing
        // is updated.
        if (fragment.serviceStartDate == null || fragment.servicePrice < 0) {
            return;
        }
        // A start in the future gives a negative span, which counts as 0 minutes.
        long minutes = Math.max(0, System.currentTimeMillis() - fragment.serviceStartDate.getTime()) / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        // Hours are padded to two digits only; 100 hours or more show three digits.
        fragment.serviceTimeView.setText((hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes));
        if (fragment.appointmentStart != null && fragment.orderInfo != null) {
            // The served time in hours, e.g. 125 minutes give 2.0833; servicePrice / 100 turns
            // cents into yuan.
            fragment.serviceMoneyView.setText(DistanceFormatter.format(fragment.priceCalculator.calculate(
                    (hours * 60 + minutes) / 60.0, fragment.servicePrice / 100, fragment.orderInfo.getCoachType() + "",
                    fragment.appointmentStart)));
        }
    }
}
