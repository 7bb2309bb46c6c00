/*
 * Once the media player is prepared, hides the loading dialog, shows the controls, starts playback
 * at the position given at construction and begins seek bar updates.
 */
package com.zennotro.yzh.ui.activity;

import android.media.MediaPlayer;
import android.view.View;

//视频准备后监听器
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final PlayVideoActivity activity;
	final int seekPosition;

	VideoPreparedListener(PlayVideoActivity a, int position) {
		this.activity = a;
		this.seekPosition = position;
	}

	/** 当视频装载完毕后就可以开始播放了 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		activity.controlLayout.setVisibility(View.VISIBLE);

		activity.mediaPlayer.start();

		// The seek bar's maximum is the duration in milliseconds, the same unit as the current
		// position used for its progress.
		activity.seekBar.setMax(activity.mediaPlayer.getDuration());

		activity.mediaPlayer.seekTo(this.seekPosition);

		// playing is set before startProgressUpdates; ProgressThread loops only while this flag is
		// true.
		activity.playing = true;

		activity.startProgressUpdates();
	}
}
