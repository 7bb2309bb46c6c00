/*
 * Once the media player is prepared, this starts playback and, for a positive start position,
 * seeks to that position.
 */
package com.zennotro.yzh.ui.activity;

import android.media.MediaPlayer;

// 开始播放并跳到指定位置
class SplashVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashActivityVideo video;
    final int startPosition;

    SplashVideoPreparedListener(SplashActivityVideo video, int startPosition) {
        this.video = video;
        this.startPosition = startPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        video.mediaPlayer.start();
        // A start position of 0 or less plays from the beginning with no seek.
        if (startPosition > 0) {
            video.mediaPlayer.seekTo(startPosition);
        }
    }
}
