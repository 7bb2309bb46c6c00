/*
 * A handler that moves the seek bar to the media player's current playback position whenever it
 * gets a message whose what is 1.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Handler;
import android.os.Message;

class RecoderVideoHandler extends Handler {
    final RecoderVideoActivity activity;

    RecoderVideoHandler(RecoderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The update is skipped while no media player is set.
            if (activity.mediaPlayer == null)
                return;
            activity.seekBar.setProgress(activity.mediaPlayer
                    .getCurrentPosition());
        }
    }
}
