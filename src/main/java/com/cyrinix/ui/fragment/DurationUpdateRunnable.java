/*
 * Computes one tick of the running service. It measures the time elapsed since
 * fragment.serviceStartDate and, when an appointment start is known, gets the amount from
 * PriceCalculator. Both go into an OrderTimerInfo that is posted to fragment.handler. Nothing is
 * posted while the start date is null or servicePrice is negative.
 */
package com.cyrinix.ui.fragment;

import android.os.Message;

import com.zennotro.yzh.manager.PriceCalculator;

class DurationUpdateRunnable implements Runnable {
    final DurationTimerTask task;

    DurationUpdateRunnable(DurationTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long elapsedTime;

        if (task.fragment.serviceStartDate != null && task.fragment.servicePrice >= 0) {
            long date1 = task.fragment.serviceStartDate.getTime();
            long date2 = System.currentTimeMillis();
            elapsedTime = date2 - date1;
            // A start time in the future would give a negative span, so it is clamped to zero and
            // the text reads 00:00.
            elapsedTime = elapsedTime >= 0 ? elapsedTime : 0;
            long elapsedTimeM = elapsedTime / (60 * 1000);
            long hours = elapsedTimeM / 60;
            long minutes = elapsedTimeM % 60;
            Message msg = new Message();
            OrderTimerInfo info = new OrderTimerInfo(task.fragment);
            // Whole minutes are split into zero-padded hours and minutes, so 125 minutes gives
            // "02:05". At 100 hours or more, all digits are printed.
            info.elapsedTime = (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes + "");
            // The calculator is created lazily on the first tick and then reused by later ticks
            // through the fragment.
            if (task.fragment.priceCalculator == null) {
                task.fragment.priceCalculator = new PriceCalculator(task.fragment.getApplicationContext());
            }

            if (task.fragment.appointmentStart != null) {
                // Hours are passed as a fraction, so 90 minutes gives 1.5. servicePrice / 100 is
                // integer division, so 2550 gives 25. Without appointmentStart the amount keeps its
                // default.
                info.amount = (float) task.fragment.priceCalculator.calculate(
                        ((double) elapsedTimeM) / 60,
                        task.fragment.servicePrice / 100,
                        task.fragment.coachType + "",
                        task.fragment.appointmentStart
                );
            }

            msg.obj = info;
            task.fragment.handler.sendMessage(msg);
        }
    }
}
