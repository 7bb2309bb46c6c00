/*
 * Shows a fading splash layout and counts app launches in UserInfoPreferences. Both branches of
 * onCreate fade the same layout from 10% to full opacity over 2000 ms; they differ only in the
 * listener that receives the end of the animation. setupViews builds the guide pager and its
 * indicator dots from guideImageIds and wires the enter button. onResume records this class on the
 * application object.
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

/**
 * 提供滑动windows的用户引导界面
 */
@SuppressWarnings("deprecation")
public class SplashActivity extends Activity {
	// 引导图片
	private int[] guideImageIds = new int[] { R.drawable.guide_content_user1,
			R.drawable.guide_content_user2, R.drawable.guide_content_user3,
			R.drawable.guide_content_user4, R.drawable.guide_content_user5 };

	ViewPager viewPager;
	LinearLayout pointContainer;
	// 容纳引导页面
	LinearLayout bottomLayout;
	int pageWidth;
	int pageHeight;
	ImageView enterButton;

	/**
	 * 添加页面指示点
	 */
	private void addPageIndicators() {
		// Adds one dot per guide image, each with a 20 px left margin. Only the first starts
		// enabled, so five images give one enabled dot followed by four disabled ones.
		int i = 0;
		while (i < guideImageIds.length) {
			ImageView point = new ImageView(this);
			point.setBackgroundResource(R.drawable.point_bg_selector);
			if (i == 0) {
				point.setEnabled(true);// 点可用
			} else {
				point.setEnabled(false);// 点灰色
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 20;
			point.setLayoutParams(params);
			pointContainer.addView(point);
			i++;
		}

	}

	int selectedIndex;
	int pageIndex;

	/**
	 * 滑动页面
	 */
	private void setupPager() {
		// Creates one ImageView per guide drawable, in the same order as the dots, so page i
		// matches dot i.
		List<ImageView> views = new ArrayList<ImageView>();
		for (int i = 0; i < guideImageIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(guideImageIds[i]);
			views.add(imageView);
		}
		SplashPagerAdapter pagerAdapater = new SplashPagerAdapter(
				this, views);
		viewPager.setAdapter(pagerAdapater);
		viewPager.setOnPageChangeListener(new SplashPageChangeListener(this));

	}

	public void setupViews() {
		addPageIndicators();
		setupPager();
		// setupViews does not look up viewPager, pointContainer or enterButton. They must be
		// assigned before it is called.
		enterButton.setOnClickListener(new SplashEnterMainClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfoPreferences spf = new UserInfoPreferences(
				getApplicationContext());
		// The count defaults to 1 when unset, and values up to 3 are raised and saved. A fresh
		// install stores 2, 3 and 4 on its first three launches and takes the else branch from the
		// fourth launch on.
		int enterAppCount = spf.getInt("enterAppCount", 1);
		if (enterAppCount <= 3) {
			enterAppCount += 1;
			spf.saveInt("enterAppCount", enterAppCount);
			spf.commitEdits();
			setContentView(R.layout.activity_splash_loging);
			RelativeLayout ral = (RelativeLayout) findViewById(R.id.rala);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
			alphaAnimation.setDuration(2000);
			// setFillAfter keeps the layout fully opaque after the fade instead of returning it to
			// 10%.
			alphaAnimation.setFillEnabled(true);
			alphaAnimation.setFillAfter(true);
			ral.startAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new SplashAnimationListener(
					this));
		} else {
			/**
			 * 启用基本动画
			 */

			setContentView(R.layout.activity_splash_loging);
			RelativeLayout ral = (RelativeLayout) findViewById(R.id.rala);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
			alphaAnimation.setDuration(2000);
			alphaAnimation.setFillEnabled(true);
			alphaAnimation.setFillAfter(true);
			ral.startAnimation(alphaAnimation);
			alphaAnimation
					.setAnimationListener(new SplashEnterMainAnimationListener(
							this));

		}

	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();

	}

	@Override
	protected void onResume() {
		/**
		 * 监听的Activity Class
		 */
		JPushInterface.onResume(this);
		MyApplication myApplication = (MyApplication) getApplication();
		// Overwritten on every resume, so the application field holds the class of whichever
		// activity that sets it resumed last.
		myApplication.currActivityClzz = this.getClass();
		super.onResume();
	}

}
