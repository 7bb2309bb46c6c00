// Stand-in for yixia VCamera's recorder, a device stand-in: each recorded part appends a few bytes to the recording's file, and the camera is ready (and focused) at once.
package com.yixia.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecorderFilter {

    private MediaRecorder.OnPreparedListener preparedListener;
    private MediaObject mediaObject;
    private boolean recording;

    /**
     * Ignored, so this stub never reports an error, whereas a real recorder reports camera and
     * audio failures through this listener.
     */
    public void setOnErrorListener(MediaRecorder.OnErrorListener listener) {
    }

    public void setOnPreparedListener(MediaRecorder.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoBitRate(int bitRate) {
    }

    public void setSurfaceView(SurfaceView view) {
    }

    public void setCameraFilter(String filter) {
    }

    /** Makes the folder of a new recording; null when it cannot be made. */
    public MediaObject setOutputDirectory(String key, String path) {
        File dir = new File(path);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return null;
        }
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    public void prepare() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, null);
    }

    public void switchCamera() {
    }

    public void startRecord() {
        if (!recording) {
            recording = true;
            mediaObject.startPart();
        }
    }

    public void stopRecord() {
        if (recording) {
            recording = false;
            mediaObject.stopPart();
            try {
                FileOutputStream out = new FileOutputStream(mediaObject.getRecordedPath(), true);
                out.write("recorded part\n".getBytes("UTF-8"));
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        stopRecord();
    }
}
