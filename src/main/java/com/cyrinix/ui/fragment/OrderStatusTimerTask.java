/*
 * On each timer run, starts a new thread that runs an OrderStatusChecker, and stores that thread
 * in the fragment's workerThread field in place of the earlier one.
 */
package com.cyrinix.ui.fragment;

import java.util.TimerTask;

class OrderStatusTimerTask extends TimerTask
{
    final MyOrderFragment fragment;
    
    OrderStatusTimerTask(final MyOrderFragment myFragment) {
        super();
        this.fragment = myFragment;
    }
    
    @Override
    public void run() {
        fragment.workerThread = new Thread(new OrderStatusChecker(this));
        fragment.workerThread.start();
    }
}
