/*
 * Receives messages on the thread whose Looper was current when it was created. For what code 1 it
 * shows the drive-count popup for the progress carried in arg1; other codes are ignored.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 驾驶进度 handler
 */
class ProgressHandler extends Handler {
    final MakeFreeRideOrderFragment fragment;

    ProgressHandler(MakeFreeRideOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            fragment.showDriveCountPopup(message.arg1);
        }
    }
}
