// Stand-in for yixia VCamera's recorder listeners.
package com.yixia.camera;

public interface MediaRecorder {

    interface OnErrorListener {

        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    interface OnPreparedListener {

        void onPrepared();
    }
}
