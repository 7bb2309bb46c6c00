/*
 * When the fragment's status is 5 or 6, computes the whole minutes elapsed since startTime and
 * posts them to orderHandler. While the current time is before endTime it sets status 5 and sends
 * what=1; after that it sets status 6 and sends what=2.
 */
package com.cyrinix.ui.fragment;

import android.os.Message;

import java.util.Date;

class OrderStatusChecker implements Runnable
{
    final OrderStatusTimerTask task;
    
    OrderStatusChecker(final OrderStatusTimerTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        // Any other status, or a missing start or end time, posts nothing.
        if ((task.fragment.currentStatus == 6 || task.fragment.currentStatus == 5) && task.fragment.endTime != null && task.fragment.startTime != null) {
            // Minutes elapsed since the start time
            long n = 0L;
            final long time = task.fragment.startTime.getTime();
            final long currentTimeMillis = System.currentTimeMillis();
            // A start time in the future leaves the count at 0. For example, 150000 ms elapsed
            // gives 2 minutes, because the division truncates.
            if (currentTimeMillis >= time) {
                n = (currentTimeMillis - time) / 60000L;
            }
            final Message message = new Message();
            if (new Date().before(task.fragment.endTime)) {
                task.fragment.currentStatus = 5;
                message.what = 1;
            }
            else {
                task.fragment.currentStatus = 6;
                message.what = 2;
            }
            message.obj = n;
            // The minutes travel in message.obj as a boxed Long.
            task.fragment.orderHandler.sendMessage(message);
        }
    }
}
