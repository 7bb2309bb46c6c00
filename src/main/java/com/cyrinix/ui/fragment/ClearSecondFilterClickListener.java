/*
 * Picture source option: clears selectedImagePath, opens pickImageFromGallery and closes the
 * picture popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ClearSecondFilterClickListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    ClearSecondFilterClickListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectedImagePath = "";
        this.fragment.pickImageFromGallery();
        this.fragment.pictureSelectPopup.dismiss();
    }
}
