/*
 * Handles the delayed message by entering the main screen, but only while entered is still false,
 * so an earlier entry is not repeated.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Handler;
import android.os.Message;

//尚未进入时进入主页面
class SplashVideoHandler extends Handler {
    final SplashActivityVideo video;

    SplashVideoHandler(SplashActivityVideo video) {
        this.video = video;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!video.entered) {
            video.enterMainActivity();
        }
    }
}
