/*
 * When the splash video finishes, this shows the enter image. If the stored login flag is true, it
 * also starts a thread that enters the main screen after one second.
 */
package com.zennotro.yzh.ui.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.zennotro.yzh.manager.UserInfoPreferences;

// 视频播放结束监听
class SplashVideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivityVideoView view;
    final UserInfoPreferences preferences;

    SplashVideoViewCompletionListener(SplashActivityVideoView view, UserInfoPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
    }

    @Override
    public void onCompletion(MediaPlayer MediaPlayer) {
        view.enterImage.setVisibility(View.VISIBLE);
        //判断有没有登陆直接进入main activity
        boolean isLogin = preferences.getBoolean("isLoging", false);
        // If the flag is false or was never stored, no automatic entry is scheduled and only the
        // enter image is shown.
        if (isLogin) {
            new SplashVideoViewDelayThread(this).start();
        }
    }
}
