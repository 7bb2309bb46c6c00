/*
 * Seeks the video only when the user lifts off the seek bar, not during the drag; the other two
 * callbacks are empty.
 */
package com.zennotro.yzh.ui.activity;

import android.widget.SeekBar;

//视频seek监听器
class VideoSeekListener implements SeekBar.OnSeekBarChangeListener{

	final PlayVideoActivity activity;
	
	VideoSeekListener(PlayVideoActivity a){
		this.activity = a;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/** 当拖动停止后，视频跳到当前位置继续播放 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is in milliseconds because the bar's maximum was set to the player's duration.
		int dest = seekBar.getProgress();
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.seekTo(dest);
		}

	}
	
}
