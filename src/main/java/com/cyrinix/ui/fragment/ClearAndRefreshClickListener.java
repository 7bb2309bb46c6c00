/*
 * Handles a tap in the photo-pick popup: it clears the fragment's chosen path, starts the camera
 * capture, then closes the popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ClearAndRefreshClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    ClearAndRefreshClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickedPath = "";
        this.fragment.captureImage();
        this.fragment.pickPhotoPopup.dismiss();
    }
}
