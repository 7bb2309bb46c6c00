/*
 * A click listener that calls the video-view splash activity's enterMainActivity on any click,
 * regardless of which view was clicked.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class SplashVideoViewClickListener implements View.OnClickListener {
    final SplashActivityVideoView view;

    SplashVideoViewClickListener(SplashActivityVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.enterMainActivity();
    }
}
