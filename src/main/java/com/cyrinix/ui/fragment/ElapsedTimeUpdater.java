package com.cyrinix.ui.fragment;

import android.os.Message;

import com.zennotro.yzh.manager.PriceCalculator;

class ElapsedTimeUpdater implements Runnable {

    final ElapsedTimerTask2 task;

    ElapsedTimeUpdater(ElapsedTimerTask2 elapsedtimertask1) {
        super();
        task = elapsedtimertask1;
    }

    @Override
    public void run() {
        // Nothing is sent until the start time is known and servicePrice is not negative.
        if (task.fragment.startTime != null && task.fragment.servicePrice >= 0) {
            long startL = task.fragment.startTime.getTime();
            long curL = System.currentTimeMillis();
            long elapsedTimeL = curL - startL;
            // A start time in the future is shown as zero elapsed time.
            if (elapsedTimeL < 0) {
                elapsedTimeL = 0;
            }
            long totalMinutes = elapsedTimeL / (1000 * 60);
            long hours = totalMinutes / 60;
            long minutes = totalMinutes % 60;
            Message message = new Message();
            OrderDetailEntry entry = new OrderDetailEntry(task.fragment);
            // The label is zero-padded as HH:MM, for example 125 minutes gives "02:05"; hours past
            // 99 show three digits.
            entry.label = (hours < 10 ? ("0" + hours) : hours) + ":" + (minutes < 10 ? ("0" + minutes) : ("" + minutes));
            if (task.fragment.priceCalculator == null) {
                task.fragment.priceCalculator = new PriceCalculator(task.fragment.getApplicationContext());
            }

            // Without an appointment start the amount stays at its default value.
            if (task.fragment.appointmentStart != null) {
                // Hours are passed as a fraction, for example 90 minutes gives 1.5;
                // servicePrice / 100 is integer division, so 250 gives 2.
                entry.amount = (float) task.fragment.priceCalculator.calculate((double) totalMinutes / 60.0, task.fragment.servicePrice / 100, task.fragment.coachType + "",
                        task.fragment.appointmentStart);
            }
            message.obj = entry;
            // The entry is sent to the handler so the views are updated on its thread and not on
            // this worker.
            task.fragment.handler.sendMessage(message);
        }
    }
}
