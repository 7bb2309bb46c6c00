/*
 * A click listener that forwards every click, from whichever view, to enterMainActivity of the
 * video-view splash activity.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class SplashVideoViewClickListenerAlt implements View.OnClickListener {
    final SplashActivityVideoView view;

    SplashVideoViewClickListenerAlt(SplashActivityVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.enterMainActivity();
    }
}
