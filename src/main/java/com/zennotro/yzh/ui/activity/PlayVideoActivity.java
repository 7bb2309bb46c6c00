/*
 * Plays a video file onto a SurfaceView, with a play/pause button and a seek bar. onCreate binds
 * the views, shows a loading dialog and starts a VideoStartRunnable on a background thread.
 * startPlayback builds a MediaPlayer that prepares asynchronously; the start offset goes to
 * VideoPreparedListener, and the end of playback goes to VideoCompletionListener. The player,
 * position, path, seek bar and dialog fields are package-visible, so helper classes in this
 * package that are given the activity can reach them. onDestroy frees the player through
 * releasePlayer.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.LoadingDialog;

/**
 * 显示视频
 */
@SuppressWarnings("deprecation")
public class PlayVideoActivity extends Activity implements OnClickListener {
	/**
	 * Null until startPlayback runs and again after releasePlayer, which is why togglePlayPause
	 * and releasePlayer check it first.
	 */
	MediaPlayer mediaPlayer;

	boolean playing = false;
	int playbackPosition;
	String videoPath;
	private SurfaceView surfaceView;
	SeekBar seekBar;

	Button pauseButton;
	Handler progressHandler = new ProgressHandler(this);

	LoadingDialog loadingDialog;

	LinearLayout controlLayout;

	/**
	 * Each call starts another ProgressThread bound to this activity, so calling it twice runs two
	 * threads.
	 */
	final void startProgressUpdates() {
		new ProgressThread(this).start();
	}

	/**
	 * Any exception while creating or configuring the player, such as a bad path in setDataSource,
	 * is only printed. The field may then hold a player that never became prepared.
	 */
	final void startPlayback(int seekPosition, String videoPath) {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.setDataSource(videoPath);
			// prepareAsync returns at once. seekPosition is handed to VideoPreparedListener for
			// use once preparation finishes.
			mediaPlayer.prepareAsync();

			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this,
					seekPosition));

			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads isPlaying to pick the direction. While playing it shows the play icon and pauses;
	 * otherwise it shows the pause icon and starts. If no player exists yet, nothing happens.
	 */
	private void togglePlayPause() {
		if (null != mediaPlayer) {
			if (mediaPlayer.isPlaying()) {
				pauseButton.setBackgroundResource(R.drawable.play);
				mediaPlayer.pause();
			} else {
				pauseButton.setBackgroundResource(R.drawable.pause);
				mediaPlayer.start();
			}

		}
	}

	/**
	 * Nulls the field after release, so a second call or a later togglePlayPause sees no player
	 * instead of a released one.
	 */
	final void releasePlayer() {
		if (null != mediaPlayer) {
			playing = false;
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pause_activity_playvideo:
			// 播放或暂停
			togglePlayPause();
			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_video);
		overridePendingTransition(R.anim.push_right_in_activity,
				R.anim.push_left_out_activity);
		pauseButton = (Button) findViewById(R.id.pause_activity_playvideo);
		pauseButton.setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.sb_activity_playvideo);
		surfaceView = (SurfaceView) findViewById(R.id.sv_play_video_activity_playvideo);
		/**
		 * 控制按钮
		 */
		controlLayout = (LinearLayout) findViewById(R.id.ll_control_activity_play_video);
		// 加载对话框
		loadingDialog = new LoadingDialog(this);
		// Before Honeycomb, a surface had to have this type to receive MediaPlayer frames; newer
		// platforms set it themselves.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));

		seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
		// The dialog is shown before the background start, so it is already visible while the
		// video loads.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		// 异步线程加载视频
		new Thread(new VideoStartRunnable(this)).start();

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Frees the player before the activity goes away.
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is consumed: it finishes with the reverse slide animation and returns true.
		// Every other key goes to the superclass.
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.push_left_in_activity,
					R.anim.push_right_out_activity);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyDown(keyCode, event);
	}

}
