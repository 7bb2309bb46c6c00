/*
 * An autofocus callback for the recording activity that does nothing with the focus result or the
 * camera.
 */
package com.zennotro.yzh.ui.activity;

import android.hardware.Camera;

class RecorderAutoFocusCallback implements Camera.AutoFocusCallback {
    final RecoderVideoActivity2 activity;

    RecorderAutoFocusCallback(RecoderVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
