/*
 * Records camera video with audio to one fixed file, using the platform Camera and MediaRecorder.
 * A single button calls startRecording or stopRecording depending on recordState, and Back stops
 * an active recording before finishing. startRecording opens the camera, configures the recorder,
 * sends its preview to the SurfaceView and starts it. If prepare or start fails,
 * releaseAfterFailure frees the recorder and camera and resets the state. Surface events go to a
 * RecordSurfaceCallback given this activity.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import cn.evradex.yn1001.R;

import java.io.IOException;

/**
 * 录像
 */
@SuppressWarnings("deprecation")
public class RecoderVideoActivity extends Activity implements OnClickListener {

	/**
	 * 输出的路径
	 */
	private String outputPath = "/storage/emulated/0/recoder2.mp4";
	SeekBar seekBar;
	private MediaRecorder mediaRecorder;
	private Camera camera;
	/**
	 * recordState holds one of these two codes. It starts at STATE_STOPPED, so the first tap
	 * records.
	 */
	private final int STATE_RECORDING = 1;
	private final int STATE_STOPPED = 2;
	private int recordState = STATE_STOPPED;

	private SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	private Button recordButton;

	/**
	 * Stops and releases the recorder before the camera it was recording from. The state is set to
	 * STOPPED first, even when no recorder exists.
	 */
	private void stopRecording() {

		recordState = STATE_STOPPED;
		if (null != mediaRecorder) {
			mediaRecorder.stop();
			mediaRecorder.release();
			mediaRecorder = null;
		}
		releaseCamera();
	}

	/**
	 * Nulls the field after release, so repeated calls do nothing.
	 */
	private void releaseCamera() {
		if (null != camera) {
			camera.release();
			camera = null;
		}
	}

	private void releaseAfterFailure() {
		recordState = STATE_STOPPED;
		mediaRecorder.release();
		mediaRecorder = null;
		releaseCamera();
	}

	private boolean recording = false;

	/**
	 * The state is set to recording before setup and is reset to STATE_STOPPED if prepare or
	 * start fails.
	 */
	private void startRecording(String videoPath) {
		recordState = STATE_RECORDING;
		// Reset first so that, if Camera.open throws and the exception is swallowed, setCamera
		// receives null rather than a camera from an earlier session.
		camera = null;// 初始化
		try {
			camera = Camera.open();
		} catch (Exception e) {
		}
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setCamera(camera);
		// MediaRecorder needs its sources before setOutputFormat, and the format before the
		// encoder and the size and rate settings. Reordering these calls makes it throw
		// IllegalStateException.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder
				.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder
				.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

		// Fixed 480x320 capture at 24 frames per second, with one mono audio channel set below.
		mediaRecorder.setVideoSize(480, 320);
		mediaRecorder.setVideoFrameRate(24);
		mediaRecorder.setVideoEncodingBitRate(790);
		mediaRecorder.setAudioEncodingBitRate(62);
		mediaRecorder.setAudioChannels(1);
		// The preview surface must be valid when prepare runs.
		mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

		// Both call sites pass outputPath, so each new recording writes over the previous file.
		mediaRecorder.setOutputFile(videoPath);
		// A RuntimeException or IOException from prepare or start goes to releaseAfterFailure.
		// That returns the state to STOPPED, so the next tap tries a fresh start.
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
			releaseAfterFailure();
		} catch (IOException e) {
			e.printStackTrace();
			releaseAfterFailure();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_recoder_activity_recoder_video:
		    if(recordState==STATE_RECORDING){
		    	stopRecording();
		    }else {
		    	startRecording(outputPath);
			}
			
			break;

		default:
			break;

		}

	}

	private Handler handler = new RecoderVideoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recoder_video);
		recordButton = (Button) findViewById(R.id.start_recoder_activity_recoder_video);
		recordButton.setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.sb_activity_recodervideo);
		surfaceView = (SurfaceView) findViewById(R.id.sv_play_video_activity_recoder_video);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(new RecordSurfaceCallback(this));

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// An active recording is stopped first, so the recorder and camera are released before
			// finishing. The transition is turned off with 0, 0.
			if (recordState == STATE_RECORDING) {
				stopRecording();
			}
			finish();
			overridePendingTransition(0, 0);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyDown(keyCode, event);
	}

}
