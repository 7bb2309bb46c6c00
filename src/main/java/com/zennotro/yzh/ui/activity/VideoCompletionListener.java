/*
 * When playback finishes, switches the pause button back to the play image and rewinds the player
 * to 0, so the next start begins from the top.
 */
package com.zennotro.yzh.ui.activity;

import android.media.MediaPlayer;

import cn.evradex.yn1001.R;

class VideoCompletionListener
		implements
			MediaPlayer.OnCompletionListener {
	
	final PlayVideoActivity activity;
	
	VideoCompletionListener(PlayVideoActivity a){
		this.activity =a;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.pauseButton
				.setBackgroundResource(R.drawable.play);
		// 播放结束后，将视频重新指向第0秒
		
		activity.mediaPlayer.seekTo(0);
	}
}
