/*
 * Shows elapsed-time updates: the label and formatted amount of each message's OrderDetailEntry go
 * into the fragment's time and money views.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.zennotro.yzh.util.DistanceFormatter;

class ElapsedTimeHandler extends Handler {
    final OrderDetailFragment fragment;

    ElapsedTimeHandler(OrderDetailFragment orderdetailfragment1) {
        // The no-argument Handler binds to the Looper of the thread that constructs it, so
        // creating it on the main thread keeps these view updates on that thread.
        super();
        fragment = orderdetailfragment1;
    }

    @Override
    public void handleMessage(Message message) {
        OrderDetailEntry entry = (OrderDetailEntry) message.obj;
        fragment.serviceTimeText.setText(entry.label);
        fragment.serviceMoneyText.setText(DistanceFormatter.format(entry.amount));
    }

}
