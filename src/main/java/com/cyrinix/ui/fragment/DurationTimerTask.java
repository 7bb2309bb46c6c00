package com.cyrinix.ui.fragment;

import java.util.TimerTask;

/**
 * Each tick starts a new thread for the update and overwrites fragment.durationThread with it.
 */
class DurationTimerTask extends TimerTask {
    final OrderDetailCocahFragment fragment;

    DurationTimerTask(OrderDetailCocahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.durationThread = new Thread(
                new DurationUpdateRunnable(this)
        );

        fragment.durationThread.start();
    }
}
