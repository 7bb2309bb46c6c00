/*
 * Timer job that asks the fragment's handler to show the drive-count popup at progress 0. Posting
 * a message with what code 1 moves the work off the Timer thread onto the handler's thread.
 */
package com.cyrinix.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class UpdateProgressTask extends TimerTask {
    final MakeFreeRideOrderFragment fragment;

    UpdateProgressTask(MakeFreeRideOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        message.arg1 = 0;
        fragment.handler.sendMessage(message);
    }
}
