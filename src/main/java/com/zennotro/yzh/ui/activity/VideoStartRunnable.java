/*
 * Waits one second on whichever thread runs it, then reads the videoUrl extra from the activity's
 * intent, stores it as the video path, and starts playback from 0 when it is non-empty.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;

import org.apache.commons.lang3.StringUtils;

//延迟1秒后启动视频播放
class VideoStartRunnable implements Runnable{

	final PlayVideoActivity activity;
	
	VideoStartRunnable(PlayVideoActivity a){
		this.activity=a;
	}

	@Override
	public void run() {
		try {
			java.lang.Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		Intent startIntent = activity.getIntent();
		if (startIntent != null) {
			// VideoSurfaceCallback later uses this stored path to resume after the surface is
			// recreated.
			activity.videoPath = startIntent.getStringExtra("videoUrl");
			if (!StringUtils.isEmpty(activity.videoPath)) {
				activity.startPlayback(0, activity.videoPath);
			}
		}
	}
}
