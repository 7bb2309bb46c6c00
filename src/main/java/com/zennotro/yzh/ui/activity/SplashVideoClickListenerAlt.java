/*
 * A click listener that calls the splash video activity's enterMainActivity on any click and
 * ignores which view was tapped.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class SplashVideoClickListenerAlt implements View.OnClickListener
{
    final SplashActivityVideo video;

    SplashVideoClickListenerAlt(SplashActivityVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View arg0) {
        video.enterMainActivity();
    }
}
