/*
 * Closes the picker popup, clears currentImagePath, and then opens the gallery with the fragment's
 * TYPE_PICK.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class UserAttestRetryListener implements View.OnClickListener {
    final UserAttestFragment fragment;

    UserAttestRetryListener(UserAttestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickerPopup.dismiss();
        fragment.currentImagePath = "";
        fragment.openGallery(fragment.TYPE_PICK);
    }
}
