/*
 * Handles the video popup's record choice: it starts video recording on the fragment and then
 * closes that popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ConfirmAndDismissClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    ConfirmAndDismissClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.recordVideo();
        this.fragment.videoPopup.dismiss();
    }
}
