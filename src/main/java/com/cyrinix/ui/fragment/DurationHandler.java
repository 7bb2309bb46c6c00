/*
 * Applies one timer tick to the screen. Each message's obj must be an OrderTimerInfo. Its elapsed
 * text goes to serviceTimeText, and its amount, passed through DistanceFormatter, goes to
 * serviceMoneyText.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.zennotro.yzh.util.DistanceFormatter;

class DurationHandler extends Handler {
    final OrderDetailCocahFragment fragment;

    DurationHandler(OrderDetailCocahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        OrderTimerInfo duration = (OrderTimerInfo) msg.obj;
        fragment.serviceTimeText.setText(duration.elapsedTime);

        fragment.serviceMoneyText.setText(
                DistanceFormatter.format(duration.amount)
        );
    }
}
