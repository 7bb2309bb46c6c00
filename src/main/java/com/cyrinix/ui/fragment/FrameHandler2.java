/*
 * Handler that shows a video frame bitmap in the fragment's video image for messages whose what is
 * 1. Other messages, and any exception thrown while setting the image, are ignored.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class FrameHandler2 extends Handler {
    final CoachYogaFragment fragment;

    FrameHandler2(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                this.fragment.videoImage.setImageBitmap((Bitmap) msg.obj);
            } catch (Exception e) {
            }
        }
    }
}
