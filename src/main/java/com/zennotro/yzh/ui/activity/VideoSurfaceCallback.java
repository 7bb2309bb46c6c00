/*
 * Saves the playback position and releases the player when the video surface is destroyed, and
 * resumes from that position with the stored path when a surface is created again.
 */
package com.zennotro.yzh.ui.activity;

import android.view.SurfaceHolder;

import org.apache.commons.lang3.StringUtils;

//视频surface回调类
class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final PlayVideoActivity activity;
	
	VideoSurfaceCallback(PlayVideoActivity a){
		this.activity =a;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// surface创建完毕后从上次的位置继续播放视频
		if (activity.playbackPosition > 0 && !StringUtils.isEmpty(activity.videoPath)) {
			activity.startPlayback(activity.playbackPosition, activity.videoPath);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 释放播放者对象
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.playbackPosition = activity.mediaPlayer.getCurrentPosition();
			activity.releasePlayer();
		}
	}

};
