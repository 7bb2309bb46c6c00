/*
 * Records segmented video through the library's MediaRecorderFilter, with a camera preview, pause
 * and resume, camera switching and a final transcode. prepareRecorder builds the recorder and a
 * MediaObject in a cache directory named after the current time. onStart releases any old recorder
 * and prepares a new one, and onPrepared then asks for autofocus. The start button either begins
 * recording and launches a ProcessingTask thread, or stops and calls tryFinishRecording. That
 * method checks free space and runs VideoTranscodeTask once, guarded by the saving flag.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.evradex.yn1001.R;

import com.yixia.camera.MediaRecorder.OnErrorListener;
import com.yixia.camera.MediaRecorder.OnPreparedListener;
import com.yixia.camera.MediaRecorderFilter;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.camera.view.CameraNdkView;

import com.zennotro.yzh.manager.LoadingDialog;
import com.zennotro.yzh.manager.ToastUtil;

import java.io.FileOutputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * 录像
 */
@SuppressWarnings("deprecation")
public class RecoderVideoActivity2 extends Activity implements OnClickListener,
		OnErrorListener, OnPreparedListener {

	/**
	 * 输出的路径
	 */
	private String outputPath = "/storage/emulated/0/recoder2.mp4";

	/**
	 * recordState holds one of these three codes. Pause moves only between RECORDING and PAUSED;
	 * the start button from either of those returns to STOPPED.
	 */
	private final int STATE_RECORDING = 1;
	private final int STATE_PAUSED = 3;
	private final int STATE_STOPPED = 2;

	int recordState = STATE_STOPPED;

	MediaRecorderFilter recorder;
	MediaObject mediaObject;

	Handler handler = new RecoderVideoProgressHandler(this);

	TextView durationView;

	Button pauseButton;

	Button startButton;

	private CameraNdkView previewView;
	int screenWidth;

	/**
	 * While true, tryFinishRecording will not launch another transcode. It is set just before the
	 * task is executed.
	 */
	boolean saving = false;

	LoadingDialog loadingDialog;

	private Button switchCameraButton;

	private SeekBar seekBar;

	/**
	 * The key is the current time in milliseconds. It serves as the object name and as the folder
	 * under the cache path; for example, key "12345" gives getVideoCachePath() + "12345". A null
	 * MediaObject shows a toast and finishes the activity without calling prepare.
	 */
	private void prepareRecorder() {
		recorder = new MediaRecorderFilter();
		recorder.setOnErrorListener(this);
		recorder.setOnPreparedListener(this);
		recorder.setVideoBitRate(800);
		recorder.setSurfaceView(previewView);
		String key = String.valueOf(System.currentTimeMillis());

		mediaObject = recorder.setOutputDirectory(key,
				VCamera.getVideoCachePath() + key);
		if (mediaObject != null) {
			recorder.prepare();
			recorder.setCameraFilter("");
		} else {
			Toast.makeText(this, "初始化相机失败", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Serializes the whole MediaObject to JSON with Gson and writes it to the object's own file
	 * path, then returns true. A null object, an empty path, or any exception while opening or
	 * writing returns false.
	 */
	public static boolean saveMediaObject(MediaObject mediaObject) {
		try {
			if (mediaObject != null
					&& StringUtils.isNotEmpty(mediaObject.getObjectFilePath())) {
				FileOutputStream fos = new FileOutputStream(
						mediaObject.getObjectFilePath());
				fos.write(new com.google.gson.Gson().toJson(mediaObject)
						.getBytes());
				fos.flush();
				fos.close();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Prepares a recorder only when none exists, then starts a record. Each resume after a pause
	 * reuses the same recorder.
	 */
	private void startRecording() {
		if (null != recorder) {
			recorder.startRecord();
		} else {
			prepareRecorder();
			recorder.startRecord();
		}
	}

	/**
	 * 结束录制
	 */
	final void stopRecording() {
		if (null != recorder) {
			recorder.stopRecord();
		}

	}

	private void startProcessing() {
		new Thread(new ProcessingTask(this)).start();
	}

	boolean isRecording = false;

	/**
	 * Compares the value from FileUtils.showFileAvailable against 50.0; a reading of 30.0, for
	 * example, shows the toast and returns. The transcode runs only when the activity is not
	 * finishing, both a recorder and a MediaObject exist, and no save is in progress.
	 */
	final void tryFinishRecording() {

		double freeSpace = FileUtils.showFileAvailable();
		// 至少50M才能继续录制
		if (freeSpace < 50.0) {
			ToastUtil.showToast(RecoderVideoActivity2.this,
					"手机满了！至少需要50M存储空间才能继续拍摄！");
			return;
		}
		if (!isFinishing()
				&& (null != recorder && null != mediaObject && !saving)) {
			saving = true;
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			new VideoTranscodeTask(this).execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_switch_camera_activity_recoder2:
			// 切换摄像机
			if (null != recorder) {
				recorder.switchCamera();
			}
			break;
		case R.id.start_recoder_activity_recoder_video:
			// 拍摄
			if (recordState == STATE_RECORDING
					|| recordState == STATE_PAUSED) {
				// Stopping works from RECORDING or PAUSED. The flags are reset and the pause
				// button hidden, and tryFinishRecording runs only after stopRecord.
				isRecording = false;
				recordState = STATE_STOPPED;
				stopRecording();
				pauseButton.setVisibility(View.INVISIBLE);
				startButton.setBackgroundResource(R.drawable.start_recorder);

				tryFinishRecording();
			} else {
				// The state is set before startRecording. Every start also launches another
				// ProcessingTask thread.
				isRecording = true;
				recordState = STATE_RECORDING;
				startRecording();
				startButton.setBackgroundResource(R.drawable.stop_recorder);
				pauseButton.setVisibility(View.VISIBLE);
				startProcessing();

			}
			break;

		case R.id.pause_recoder_activity_recoder_video:

			// Pausing calls stopRecord instead of a separate pause, so each resume through
			// startRecording begins a new record on the same recorder.
			if (recordState == STATE_RECORDING) {
				recordState = STATE_PAUSED;
				stopRecording();
				pauseButton.setBackgroundResource(R.drawable.continue_recorder);

			} else if (recordState == STATE_PAUSED) {
				// Resume is allowed with no MediaObject, or while the duration in whole seconds is
				// under 20. getDuration is divided by 1000, so 19999 gives 19 and resumes, while
				// 20000 gives 20 and stays paused.
				if (null == mediaObject
						|| mediaObject.getDuration() / 1000 < 20) {
					recordState = STATE_RECORDING;
					startRecording();
					pauseButton
							.setBackgroundResource(R.drawable.pause_recorder);
				}
			}

			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_recoder_video2);
		overridePendingTransition(R.anim.push_right_in_activity,
				R.anim.push_left_out_activity);
		screenWidth = DeviceUtils.getScreenWidth(this);
		switchCameraButton = (Button) findViewById(R.id.but_switch_camera_activity_recoder2);
		switchCameraButton.setOnClickListener(this);
		startButton = (Button) findViewById(R.id.start_recoder_activity_recoder_video);
		pauseButton = (Button) findViewById(R.id.pause_recoder_activity_recoder_video);
		startButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.sb_activity_recodervideo);
		previewView = (CameraNdkView) findViewById(R.id.record_preview);
		durationView = (TextView) findViewById(R.id.tv_show_duration_activity_recoder2);
		loadingDialog = new LoadingDialog(this);

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStart() {

		// A new recorder is prepared on every onStart, including each return from the background.
		// Any previous recorder is released first so that the camera is free again.
		if (recorder != null) {
			recorder.release();
		}
		prepareRecorder();
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back releases the recorder before finishing, and no transcode or save runs on this
			// path.
			if (recorder != null) {
				recorder.release();
			}
			finish();
			overridePendingTransition(R.anim.push_left_in_activity,
					R.anim.push_right_out_activity);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAudioError(int what, String message) {

	}

	@Override
	public void onVideoError(int what, int extra) {

	}

	/**
	 * 初始化相机成功
	 */
	@Override
	public void onPrepared() {
		// Once the camera reports ready, autofocus is requested with a RecorderAutoFocusCallback
		// bound to this activity.
		if (null != recorder) {
			recorder.autoFocus(new RecorderAutoFocusCallback(this));
		}

	}

}
