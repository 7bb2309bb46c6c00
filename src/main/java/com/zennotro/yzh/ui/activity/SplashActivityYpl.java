/*
 * Launch screen that fades in the splash layout over two seconds, then hands off to one of two
 * animation listeners chosen by a launch counter kept in UserInfoPreferences. Launches while the
 * stored count is at most 3 go to SplashYplAnimationListener, later ones to
 * SplashYplEnterMainAnimationListener. It can also build a five-page guide pager with matching
 * indicator dots through initViews, which expects viewPager, dotsLayout and startButton to be
 * assigned first. Pause and resume are reported to JPush.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.UserInfoPreferences;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityYpl extends Activity {

    /**
     * Guide page images in order; their count sets both the number of pager pages and the number
     * of indicator dots.
     */
    private int[] guideImageIds =
            {R.drawable.guide_content_user1, R.drawable.guide_content_user2,
                    R.drawable.guide_content_user3, R.drawable.guide_content_user4,
                    R.drawable.guide_content_user5};
    ViewPager viewPager;
    LinearLayout dotsLayout;
    ImageView startButton;
    LinearLayout bottomLayout;

    /**
     * Adds one dot per guide image to dotsLayout, each drawn by the point_bg_selector drawable so
     * its enabled state decides how it looks.
     */
    private void addIndicatorDots() {
        ImageView dotImgView;
        for (int i = 0; i < guideImageIds.length; i++) {
            dotImgView = new ImageView(this);
            dotImgView.setBackgroundResource(R.drawable.point_bg_selector);
            if (i != 0) {
                dotImgView.setEnabled(false); // 其余图标为未选中状态
            } else {
                dotImgView.setEnabled(true); // 第一个图标为选中状态
            }

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so the gap between dots is 20 px whatever the screen
            // density.
            params.leftMargin = 20;
            dotImgView.setLayoutParams(params);

            dotsLayout.addView(dotImgView);
        }
    }

    /**
     * Wraps one ImageView per guide image in SplashYplPagerAdapter and attaches
     * SplashYplPageChangeListener to react to page changes.
     */
    private void setupViewPager() {
        List<ImageView> guideImageViews = new ArrayList<ImageView>();
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imgView = new ImageView(this);
            imgView.setBackgroundResource(this.guideImageIds[i]);
            guideImageViews.add(imgView);
        }
        SplashYplPagerAdapter pagerAdapter = new SplashYplPagerAdapter(this, guideImageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SplashYplPageChangeListener(this));
    }

    int pageWidth;
    int pageHeight;
    int pageIndex;
    int selectedIndex;

    /**
     * 初始化各个控件
     */
    public void initViews() {
        addIndicatorDots();
        setupViewPager();

        startButton.setOnClickListener(new SplashYplEnterMainClickListener(this));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoPreferences mPreferences = new UserInfoPreferences(getApplicationContext());
        // The count defaults to 1 when absent; values 1, 2 and 3 are bumped and saved, so the
        // first three launches take this branch, and from the fourth launch on (stored 4) the else
        // branch runs and no longer saves.
        int enterAppCount = mPreferences.getInt("enterAppCount", 1);
        if (enterAppCount <= 3) {
            enterAppCount++;
            mPreferences.saveInt("enterAppCount", enterAppCount);
            // Commits the new count so the next launch reads the bumped value.
            mPreferences.commitEdits();
            // Both branches show the same layout and fade; they differ only in the listener run
            // when the fade ends and in whether the counter is saved.
            setContentView(R.layout.activity_splash_loging);
            RelativeLayout rala = (RelativeLayout) this.findViewById(R.id.rala);
            // Fades from 10 percent to full opacity over 2000 ms, and fill-after keeps the view
            // fully opaque once the animation ends.
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(2000);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            rala.startAnimation(animation);
            // The listener's end callback decides what follows the fade on these early launches.
            animation.setAnimationListener(new SplashYplAnimationListener(this));
        } else {
            setContentView(R.layout.activity_splash_loging);
            RelativeLayout rala = (RelativeLayout) this.findViewById(R.id.rala);
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(2000);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            rala.startAnimation(animation);
            // Later launches hand the end of the fade to the listener that goes on to the main
            // screen.
            animation.setAnimationListener(new SplashYplEnterMainAnimationListener(this));
        }

    }

    protected void onPause() {
        // JPush is told of the pause before the superclass handles it.
        JPushInterface.onPause(this);
        super.onPause();
    }

    protected void onResume() {
        JPushInterface.onResume(this);
        ((MyApplication) getApplication()).currActivityClzz = this.getClass();
        super.onResume();
    }

}
