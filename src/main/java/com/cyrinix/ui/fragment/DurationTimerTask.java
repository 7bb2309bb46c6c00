package com.cyrinix.ui.fragment;

import java.util.TimerTask;

/**
 * Each tick starts a new thread for the update and overwrites fragment.loadThread with it.
 */
class DurationTimerTask extends TimerTask {
    final OrderDetailCocahFragment fragment;

    DurationTimerTask(OrderDetailCocahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadThread = new Thread(
                new DurationUpdateRunnable(this)
        );

        fragment.loadThread.start();
    }
}
