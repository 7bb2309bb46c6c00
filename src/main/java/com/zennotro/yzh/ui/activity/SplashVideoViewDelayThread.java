/*
 * A thread started by the completion listener. It sleeps one second away from the main thread,
 * then sends an empty message to the video-view activity's handler.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Message;

//视频播放结束后进入主页面，延时1s
class SplashVideoViewDelayThread extends Thread {
    final SplashVideoViewCompletionListener completionListener;

    SplashVideoViewDelayThread(SplashVideoViewCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void run() {
        try {
            this.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message message = new Message();
        // The handler, not this thread, does the follow-up work when it processes the message. An
        // interrupted sleep still reaches this point.
        completionListener.view.handler.sendMessage(message);
    }
}
