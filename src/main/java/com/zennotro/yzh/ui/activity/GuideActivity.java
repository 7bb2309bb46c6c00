/*
 * Full-screen guide that pages through a fixed set of drawable images in a ViewPager, with one dot
 * indicator per image. The "guideType" int in the "bundle" intent extra picks the images and the
 * back and start handlers: 1 gives five user images, 2 and 3 give seven coach images. The pager
 * adapter and page listener are built with this activity as their argument. Pressing back with
 * type 3 opens ApplyCoachFragment with enterFragmentName set to UserRegSuccessFragment; other
 * types finish with a slide animation.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zennotro.yzh.manager.StatusBarHelper;
import com.cyrinix.ui.fragment.ApplyCoachFragment;

public class GuideActivity extends Activity {
	private ViewPager viewPager;
	LinearLayout pointsLayout;
	/**
	 * Set only for guideType 1, 2 or 3; its length decides how many dots and pages are created.
	 */
	int[] guideImages;
	private ImageView startButton;
	private Button backButton;
	private TextView titleText;
	protected DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader;
	LinearLayout startLayout;
	int currentPage;
	int previousPage;
	int previousDotIndex;
	int currentDotIndex;
	/**
	 * Stays 0 when no bundle arrives, and is read again in onKeyDown to choose how back behaves.
	 */
	private int guideType;

	// ---//初始化引导圈点//---//
	private void initPagePoints() {
		// One dot per image; only the first starts enabled, so the selector background marks the
		// starting page.
		for (int i = 0; i < guideImages.length; i++) {
			ImageView point = new ImageView(this);
			point.setBackgroundResource(R.drawable.point_bg_selector);

			if (i == 0) {
				point.setEnabled(true);
			} else {
				point.setEnabled(false);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margin is in raw pixels, not dp, so the gap looks different across screen
			// densities.
			lp.leftMargin = 20;
			point.setLayoutParams(lp);

			pointsLayout.addView(point);
		}
	}

	// ---//初始化viewPager//---//
	private void initViewPager() {
		// Must run after guideImages is set, since the adapter is built from this activity.
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// ---//设置viewpager监听//---//
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_user);

		StatusBarHelper statusBar = new StatusBarHelper(this);
		statusBar
				.setStatusBarBackground(R.drawable.shape_gradient_white2gray_up2down);

		overridePendingTransition(R.anim.push_right_in_activity,
				R.anim.push_left_out_activity);

		imageLoader = ImageLoader.getInstance();
		// Unlike BaseActivity, these guide images are kept in neither the memory nor the disk
		// cache, and each view is cleared before its image loads.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.resetViewBeforeLoading().build();

		titleText = (TextView) findViewById(R.id.tv_middle_activity_guide_user);
		viewPager = (ViewPager) findViewById(R.id.vp_activity_guide_user);
		startLayout = (LinearLayout) findViewById(R.id.ll_iamge_start_activity_guide_user);

		startButton = (ImageView) findViewById(R.id.iv_start_use_app_activity_splash);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_points_activity_guide_user);
		backButton = (Button) findViewById(R.id.but_back_activity_guide_user);

		Intent intent = this.getIntent();

		if (intent != null) {
			// Without a "bundle" extra no images, dots or click handlers are set up and the pager
			// stays empty.
			if (intent.getBundleExtra("bundle") != null) {
				Bundle argBundle = intent.getBundleExtra("bundle");
				guideType = argBundle.getInt("guideType");
				// Types 2 and 3 show the same coach images and differ only in their back and start
				// listeners.
				if (guideType == 1) {
					titleText.setText("新手引导");
					int[] guideImagesUser = { R.drawable.guide_content_user1, R.drawable.guide_content_user2, R.drawable.guide_content_user3, R.drawable.guide_content_user4, R.drawable.guide_content_user5 };
					guideImages = guideImagesUser;
					
					backButton.setOnClickListener(new GuideFinishClickListener(this));
					startButton.setOnClickListener(new GuideExitClickListener(this));
				} else if (guideType == 2) {
					titleText.setText("成为陪练引导");
					int[] guideImagesCoach = { R.drawable.guide_content_coach_1, R.drawable.guide_content_coach_2, R.drawable.guide_content_coach_3, R.drawable.guide_content_coach_4, R.drawable.guide_content_coach_5, R.drawable.guide_content_coach_6, R.drawable.guide_content_coach_7 };
					guideImages = guideImagesCoach;
					
					backButton.setOnClickListener(new GuideDismissClickListener(this));
					startButton.setOnClickListener(new GuideCloseClickListener(this));
				} else if (guideType == 3) {
					titleText.setText("成为陪练引导");
					int[] guideImagesCoach = { R.drawable.guide_content_coach_1, R.drawable.guide_content_coach_2, R.drawable.guide_content_coach_3, R.drawable.guide_content_coach_4, R.drawable.guide_content_coach_5, R.drawable.guide_content_coach_6, R.drawable.guide_content_coach_7 };
					guideImages = guideImagesCoach;
					
					backButton.setOnClickListener(new ApplyCoachClickListener(this));
					startButton.setOnClickListener(new ApplyCoachAltClickListener(this));
				}

				// Dots are built before the adapter is attached, and both depend on guideImages
				// chosen above.
				initPagePoints();
				initViewPager();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, while other keys return what the framework decides.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Type 3 goes on to ApplyCoachFragment with enterFragmentName set to
			// UserRegSuccessFragment instead of only closing, with no custom animation; other
			// types close with the left-in, right-out slide.
			if (guideType == 3) {
				Bundle arg = new Bundle();
				arg.putString("enterFragmentName", "UserRegSuccessFragment");
				Intent registCoachSucc = new Intent(GuideActivity.this, ApplyCoachFragment.class);
				registCoachSucc.putExtra("bundle", arg);
				GuideActivity.this.startActivity(registCoachSucc);
				GuideActivity.this.finish();
			} else {
				finish();
				GuideActivity.this.overridePendingTransition(R.anim.push_left_in_activity,
						R.anim.push_right_out_activity);
			}
		} else {
			// Non-back keys go to the framework here.
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
