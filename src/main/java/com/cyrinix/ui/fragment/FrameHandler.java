/*
 * Receives the frames that VideoFrameRunnable posts from its worker thread. It shows each one in
 * videoThumbView on the handler's own thread.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {
    final CoachCarFragment fragment;

    FrameHandler(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled, the code VideoFrameRunnable uses. Other messages are ignored.
        if(message.what == 1) {
            try {
                Bitmap frame = (Bitmap)((Bitmap)message.obj);
                this.fragment.videoThumbView.setImageBitmap(frame);
            } catch (Exception e) {
                ;
            }
        }
    }
}
