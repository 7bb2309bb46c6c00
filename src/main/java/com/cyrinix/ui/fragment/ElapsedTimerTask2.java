/*
 * Each timer tick starts a new thread running ElapsedTimeUpdater and stores it in workerThread,
 * replacing the previous reference.
 */
package com.cyrinix.ui.fragment;

import java.util.TimerTask;

class ElapsedTimerTask2 extends TimerTask {
    final OrderDetailFragment fragment;

    ElapsedTimerTask2(OrderDetailFragment orderdetailfragment1) {
        super();
        fragment = orderdetailfragment1;
    }

    @Override
    public void run() {
        fragment.workerThread = new Thread(new ElapsedTimeUpdater(this));
        fragment.workerThread.start();
    }
}
