/*
 * Reads a thumbnail frame at time zero from the video at path, meant to run off the UI thread. The
 * frame is wrapped in a Message with what = 1 and sent to fragment.handler, where FrameHandler
 * shows it.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import wseemann.media.FFmpegMediaMetadataRetriever;

class VideoFrameRunnable implements Runnable {
    final CoachCarFragment fragment;
    final String path;

    VideoFrameRunnable(CoachCarFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();

        try {
            // Any failure from here on skips the send, so the thumbnail keeps its previous image.
            retriever.setDataSource(this.path);
            Bitmap frame = retriever.getFrameAtTime(0L, 2);
            Message message = new Message();
            message.what = 1;
            message.obj = frame;
            this.fragment.handler.sendMessage(message);
        } catch (Exception e) {
            return;
        } finally {
            // The retriever is released on both the success and failure paths.
            if(retriever != null) {
                retriever.release();
            }

        }

    }
}
