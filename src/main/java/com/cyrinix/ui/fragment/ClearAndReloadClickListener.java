/*
 * Handles a tap in the photo-pick popup: it clears the fragment's chosen path, opens the gallery
 * picker, then closes the popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ClearAndReloadClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    ClearAndReloadClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickedPath = "";
        this.fragment.pickImageFromGallery();
        this.fragment.pickPhotoPopup.dismiss();
    }
}
