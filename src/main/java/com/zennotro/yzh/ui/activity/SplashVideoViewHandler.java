/*
 * Handles the delayed message by calling enterMainActivity, but only while entered is false, so an
 * earlier entry is not repeated.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Handler;
import android.os.Message;

//尚未进入时进入主页面
class SplashVideoViewHandler extends Handler {
    final SplashActivityVideoView view;

    SplashVideoViewHandler(SplashActivityVideoView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!view.entered) {
            view.enterMainActivity();
        }
    }
}
