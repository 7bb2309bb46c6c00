/*
 * When its animation ends, this launches MainActivity and finishes the ypl splash activity, so the
 * splash is no longer on the back stack.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;

class SplashYplEnterMainAnimationListener implements Animation.AnimationListener {
    final SplashActivityYpl ypl;

    SplashYplEnterMainAnimationListener(SplashActivityYpl ypl) {
        this.ypl = ypl;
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
        // The launch is requested before finish closes the splash.
        ypl.startActivity(new Intent(ypl, MainActivity.class));
        ypl.finish();
    }

}
