/*
 * Video source option: starts recordVideo, then closes videoPopup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ResetAndDismissListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    ResetAndDismissListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.recordVideo();
        this.fragment.videoPopup.dismiss();
    }
}
