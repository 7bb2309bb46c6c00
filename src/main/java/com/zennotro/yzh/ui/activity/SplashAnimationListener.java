/*
 * When the opening animation ends, this swaps the splash activity's content to the guide layout.
 * It looks up the pager, dot row, enter button and bottom bar, stores them in the activity's
 * fields and then calls setupViews.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

// 动画监听器
class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This must come first, because the findViewById calls below search only the content view
        // just set.
        activity.setContentView(R.layout.activity_splash);

        activity.viewPager = (ViewPager) activity
                .findViewById(R.id.vp_activity_splash);
        activity.pointContainer = (LinearLayout) activity
                .findViewById(R.id.ll_points_activity_splash);
        activity.enterButton = (ImageView) activity
                .findViewById(R.id.iv_start_use_app_activity_splash);
        activity.bottomLayout = (LinearLayout) activity
                .findViewById(R.id.ll_iamge_start_activity_splash);
        // Called only after all four fields above are assigned, so setupViews sees them filled.
        activity.setupViews();
    }
}
