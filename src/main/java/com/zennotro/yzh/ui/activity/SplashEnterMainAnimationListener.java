/*
 * When its animation ends, this starts MainActivity and finishes the splash activity, so back
 * navigation from the main screen does not return here.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;

//动画监听器
class SplashEnterMainAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashEnterMainAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // 动画结束后进入主页面
    @Override
    public void onAnimationEnd(Animation animation) {
        // The next screen is requested before finish, so the splash closes only once the launch is
        // under way.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}
