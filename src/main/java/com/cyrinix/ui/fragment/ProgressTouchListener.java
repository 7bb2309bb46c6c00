/*
 * Touch listener that hides the drive-count popup while a finger moves and shows it again on
 * release. It returns false, so the touch is not consumed and the seek bar still handles the same
 * events.
 */
package com.cyrinix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 驾驶进度条
 */
class ProgressTouchListener implements View.OnTouchListener {
    final MakeFreeRideOrderFragment fragment;

    ProgressTouchListener(MakeFreeRideOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 2 is MotionEvent.ACTION_MOVE and action 1 is ACTION_UP; down and cancel events
        // fall through both branches.
        if (motionEvent.getAction() == 2) {
            if (fragment.driveCountPopup != null && fragment.driveCountPopup.isShowing()) {
                fragment.driveCountPopup.dismiss();
                fragment.driveCountPopup = null;
            }
        } else if (motionEvent.getAction() == 1) {
            int progress = fragment.driveLevelSeekBar.getProgress();
            fragment.showDriveCountPopup(progress);
        }
        return false;
    }
}
