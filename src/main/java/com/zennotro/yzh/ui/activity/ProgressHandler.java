/*
 * For messages whose what is 1, moves the video seek bar to the player's current position, on the
 * thread whose looper the handler was created on.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Handler;
import android.os.Message;

//进度更新handler
class ProgressHandler extends Handler{
	
	final PlayVideoActivity activity;
	
	ProgressHandler(PlayVideoActivity a){
		this.activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 设置进度条
			if (activity.mediaPlayer != null) {
				activity.seekBar.setProgress(activity.mediaPlayer
						.getCurrentPosition());
			}
		}
	}
}
