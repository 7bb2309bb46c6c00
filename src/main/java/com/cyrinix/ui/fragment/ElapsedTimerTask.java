package com.cyrinix.ui.fragment;

import java.util.TimerTask;

/**
 * Each minute's tick of the in-service bar: the screen's handler works out the elapsed time and the
 * amount on the main thread.
 */
class ElapsedTimerTask extends TimerTask {
    final CoachCurrentOrdeFragmentFromOrderEnter fragment;

    ElapsedTimerTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs on the timer's thread, so it only posts message 0, and the view work happens
        // in the handler.
        fragment.handler.sendEmptyMessage(0);
    }
}
