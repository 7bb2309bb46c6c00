/*
 * When the opening animation ends, this replaces the ypl splash activity's content with the guide
 * layout. It binds the pager, dot row, start button and bottom bar fields, then calls initViews.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

class SplashYplAnimationListener implements Animation.AnimationListener {
    final SplashActivityYpl ypl;

    SplashYplAnimationListener(SplashActivityYpl ypl) {
        this.ypl = ypl;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The layout is set first because the lookups below search only the current content view.
        ypl.setContentView(R.layout.activity_splash);

        ypl.viewPager = (ViewPager) ypl
                .findViewById(R.id.vp_activity_splash);
        ypl.dotsLayout = (LinearLayout) ypl
                .findViewById(R.id.ll_points_activity_splash);
        ypl.startButton = (ImageView) ypl
                .findViewById(R.id.iv_start_use_app_activity_splash);
        ypl.bottomLayout = (LinearLayout) ypl
                .findViewById(R.id.ll_iamge_start_activity_splash);
        // Runs only after all four fields are assigned, so initViews sees them filled.
        ypl.initViews();
    }
}
