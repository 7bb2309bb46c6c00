/*
 * Runnable that reads the frame at time 0 of a video file with FFmpegMediaMetadataRetriever and
 * posts it to the fragment's handler in a message whose what is 1, the value FrameHandler2 acts
 * on. Decoding happens on whatever thread calls run, and the handler delivers the bitmap on its
 * own looper.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import wseemann.media.FFmpegMediaMetadataRetriever;

class VideoFrameLoader implements Runnable {
    final CoachYogaFragment fragment;
    final String videoPath;

    VideoFrameLoader(CoachYogaFragment fragment, String videoPath) {
        this.fragment = fragment;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            retriever.setDataSource(this.videoPath);
            Bitmap frame = retriever.getFrameAtTime(0, 2);
            retriever.release();
            Message msg = new Message();
            msg.what = 1;
            msg.obj = frame;
            this.fragment.handler.sendMessage(msg);
            if (retriever != null) {
                retriever.release();
            }
        } catch (Exception e) {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Throwable th) {
            if (retriever != null) {
                retriever.release();
            }
            throw th;
        }
    }
}
