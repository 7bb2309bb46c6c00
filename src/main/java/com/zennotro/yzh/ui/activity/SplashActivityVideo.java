/*
 * Plays one of two bundled splash videos on a SurfaceView with a MediaPlayer. The stored isLoging
 * flag chooses the video, the background and whether the skip text shows. onPause saves the
 * position and releases the player; onWindowFocusChanged creates a new player when focus returns
 * and none exists, passing the saved position to SplashVideoPreparedListener. When playback ends,
 * the enter image appears, and a SplashVideoDelayThread starts when isLoging is set.
 * enterMainActivity sets entered, opens MainActivity and finishes.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.UserInfoPreferences;

public class SplashActivityVideo extends Activity implements
		OnCompletionListener {

	MediaPlayer mediaPlayer;

	private RelativeLayout rootLayout;

	private int resumePosition;
	private ImageView enterImage;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private TextView skipText;

	Handler handler = new SplashVideoHandler(this);

	boolean entered = false;

	/**
	 * Nulls the field after release. onWindowFocusChanged relies on that null to know a new player
	 * is needed.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	/**
	 * 播放视频
	 */
	private void playVideo(int seekPosition) {
		// Any exception while building the player is printed and swallowed, so the activity stays
		// open with no video playing.
		try {

			mediaPlayer = new MediaPlayer();

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// surfaceHolder is assigned in onCreate, which runs before any window focus event can
			// call this.
			mediaPlayer.setDisplay(surfaceHolder);

			UserInfoPreferences spf = new UserInfoPreferences(getApplicationContext());
			// The flag chooses which of two raw resource ids goes into the android.resource URI.
			if (spf.getBoolean("isLoging", false)) {
				mediaPlayer.setDataSource(this, Uri
								.parse("android.resource://"
										+ getPackageName()
										+ "/2131165185"));
			} else {
				mediaPlayer.setDataSource(this, Uri
								.parse("android.resource://"
										+ getPackageName()
										+ "/2131165184"));
			}

			// seekPosition is passed to SplashVideoPreparedListener for use once the asynchronous
			// preparation finishes.
			mediaPlayer.prepareAsync();

			mediaPlayer.setOnCompletionListener(this);

			mediaPlayer
					.setOnPreparedListener(new SplashVideoPreparedListener(this,
							seekPosition));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void enterMainActivity() {
		entered = true;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The enter image is shown on every completion. The delay thread starts only when isLoging
		// is true.
		enterImage.setVisibility(View.VISIBLE);
		UserInfoPreferences spf = new UserInfoPreferences(getApplicationContext());
		if (spf.getBoolean("isLoging", false)) {
			new SplashVideoDelayThread(this).start();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_video);
		rootLayout = (RelativeLayout) findViewById(R.id.ll_main_activity_splash_video);
		enterImage = (ImageView) findViewById(R.id.iv_enter_activity_splash_video);
		skipText = (TextView) findViewById(R.id.tv_pass_activity_splash_video);
		UserInfoPreferences spf = new UserInfoPreferences(getApplicationContext());
		if (spf.getBoolean("isLoging", false)) {
			skipText.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.splash1_haslogin);
		} else {
			skipText.setVisibility(View.VISIBLE);
			rootLayout.setBackgroundResource(R.drawable.splash1);
		}

		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		skipText.setOnClickListener(new SplashVideoClickListener(this));

		enterImage.setOnClickListener(new SplashVideoClickListenerAlt(this));

	}

	@Override
	protected void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
		// The position is read before releasePlayer nulls the player. Pausing at 3500 ms, for
		// example, leads to playVideo(3500) on the next focus gain.
		if (mediaPlayer != null) {
			resumePosition = mediaPlayer.getCurrentPosition();
		}
		releasePlayer();
	}

	@Override
	protected void onResume() {
		/**
		 * 监听的Activity Class
		 */
		JPushInterface.onResume(this);
		MyApplication myApplication = (MyApplication) getApplication();
		myApplication.currActivityClzz = this.getClass();
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A fresh player is created on focus gain when none exists. onPause has already released
		// the previous one, so the saved position resumes the video.
		if (hasFocus && mediaPlayer == null) {
			// resumePosition stays 0 until the first onPause that finds a player, so the first
			// focus gain plays from the start.
			if (resumePosition > 0) {
				playVideo(resumePosition);
			} else {
				playVideo(0);
			}
		}

		super.onWindowFocusChanged(hasFocus);
	}

}
