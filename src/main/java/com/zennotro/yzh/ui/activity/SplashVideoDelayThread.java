/*
 * A background thread that waits one second and then sends an empty message to the splash video
 * activity's handler.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Message;

// 延时1s后发送消息
class SplashVideoDelayThread extends Thread {
    final SplashActivityVideo video;

    SplashVideoDelayThread(SplashActivityVideo video) {
        this.video = video;
    }

    public void run() {
        try {
            this.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // If the sleep is interrupted, the trace is printed and the message is still sent, just
        // earlier.
        Message message = new Message();
        video.handler.sendMessage(message);
    }
}
