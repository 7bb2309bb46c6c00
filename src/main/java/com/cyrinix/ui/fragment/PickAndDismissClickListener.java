/*
 * Handles the video popup's local-file choice: it starts the fragment's local video picker and
 * then closes the popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class PickAndDismissClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    PickAndDismissClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickLocalVideo();
        this.fragment.videoPopup.dismiss();
    }
}
