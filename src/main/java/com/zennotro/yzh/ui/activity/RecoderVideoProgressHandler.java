/*
 * Updates the recording timer on each message whose what is 1. Once the recorded media reaches 20
 * seconds, it stops recording, resets the buttons to the start state and tries to finish.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.evradex.yn1001.R;

class RecoderVideoProgressHandler extends Handler {
    final RecoderVideoActivity2 activity;

    RecoderVideoProgressHandler(RecoderVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.mediaObject == null)
                return;

            // Integer division turns the duration into whole seconds. For example, 20500 becomes
            // 20, which takes the stop branch below.
            int duration = activity.mediaObject.getDuration() / 1000;

            // 录制20s
            if (duration >= 20) {
                activity.isRecording = false;
                activity.recordState = 2;
                activity.stopRecording();
                activity.pauseButton.setVisibility(View.INVISIBLE);
                activity.startButton.setBackgroundResource(R.drawable.start_recorder);
                activity.tryFinishRecording();
            }
            // One-digit seconds get a leading zero: 7 gives 00:07 and 15 gives 00:15. The label is
            // also updated on the tick that stops recording.
            activity.durationView.setText("00:"
                    + (duration >= 10 ? duration : "0" + duration));
        }
    }
}
