/*
 * A click listener that hands control to the splash video activity's enterMainActivity, whatever
 * view was clicked.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class SplashVideoClickListener implements View.OnClickListener
{
    final SplashActivityVideo video;

    SplashVideoClickListener(SplashActivityVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View arg0) {
        video.enterMainActivity();
    }
}
