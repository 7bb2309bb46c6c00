/*
 * Closes the photo popup and clears both stored image paths so no earlier capture or selection is
 * reused. It then opens the gallery with the fragment's typeCamera value.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

// 图片的图库
class GalleryPickClickListener implements View.OnClickListener {

    final UserInfoEditFragment fragment;

    GalleryPickClickListener(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoPopup.dismiss();

        fragment.cameraPath = "";
        fragment.selectedPath = "";
        fragment.openGallery(fragment.typeCamera);
    }
}
