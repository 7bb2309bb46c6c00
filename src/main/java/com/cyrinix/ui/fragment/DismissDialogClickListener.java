/*
 * Closes the fragment's video popup on tap, without recording or picking a video.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    DismissDialogClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.videoPopup.dismiss();
    }
}
