/*
 * Picture source option: clears selectedImagePath, starts takePhoto and closes the picture popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    ClearFilterClickListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectedImagePath = "";
        this.fragment.takePhoto();
        this.fragment.pictureSelectPopup.dismiss();
    }
}
