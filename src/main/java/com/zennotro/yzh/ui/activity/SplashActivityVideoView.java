/*
 * Plays one of two bundled splash videos in a VideoView; the stored isLoging flag chooses the
 * video, the background and whether the skip text shows. onPause saves the position and pauses,
 * and each window focus gain seeks back to that position and starts. Completion is handled by
 * SplashVideoViewCompletionListener, which gets the same preferences object. The skip text and
 * enter image each get their own click listener, and enterMainActivity sets entered, opens
 * MainActivity and finishes.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.UserInfoPreferences;

public class SplashActivityVideoView extends Activity {

	private RelativeLayout rootLayout;

	private int resumePosition;

	ImageView enterImage;

	private VideoView videoView;

	Handler handler = new SplashVideoViewHandler(this);

	boolean entered = false;

	/**
	 * Null-checked because both onPause and onDestroy call it.
	 */
	private void pauseVideo() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	final void enterMainActivity() {
		entered = true;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();

	}

	private TextView skipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_videoview);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_main_activity_splash_videoview);

		videoView = (VideoView) findViewById(R.id.vv_activity_splash_videoview);

		enterImage = (ImageView) findViewById(R.id.iv_enter_activity_splash_videoview);

		skipText = (TextView) findViewById(R.id.tv_pass_activity_splash_videoview);

		UserInfoPreferences spf = new UserInfoPreferences(getApplicationContext());
		if (spf.getBoolean("isLoging", false)) {
			skipText.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.splash1_haslogin);
			// The flag chooses which of two raw resource ids goes into the android.resource path.
			videoView.setVideoPath("android.resource://" + getPackageName()
					+ "/2131165185");
		} else {
			skipText.setVisibility(View.VISIBLE);
			rootLayout.setBackgroundResource(R.drawable.splash1);
			videoView.setVideoPath("android.resource://" + getPackageName()
					+ "/2131165184");

		}

		videoView.requestFocus();

		videoView.setOnCompletionListener(new SplashVideoViewCompletionListener(this, spf));

		skipText.setOnClickListener(new SplashVideoViewClickListener(
				this));

		enterImage.setOnClickListener(new SplashVideoViewClickListenerAlt(
				this));

	}

	@Override
	protected void onDestroy() {
		pauseVideo();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		JPushInterface.onPause(this);
		super.onPause();
		if (videoView != null) {
			// Read before pausing so the next focus gain can seek back. For example, 4200 ms gives
			// seekTo(4200) and then start.
			resumePosition = videoView.getCurrentPosition();
		}
		pauseVideo();
	}

	@Override
	protected void onResume() {
		/**
		 * 监听的Activity Class
		 */
		JPushInterface.onResume(this);

		MyApplication myApplication = (MyApplication) getApplication();
		// Overwritten on every resume, so the application field names the last resumed activity
		// that sets it.
		myApplication.currActivityClzz = this.getClass();

		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain, not just the first. Playback restarts from the position saved
		// at the last onPause; with resumePosition still 0, it simply starts.
		if (hasFocus) {
			if (resumePosition > 0) {
				videoView.seekTo(resumePosition);
				videoView.start();
			} else {
				videoView.start();
			}
		}

		super.onWindowFocusChanged(hasFocus);
	}

}
