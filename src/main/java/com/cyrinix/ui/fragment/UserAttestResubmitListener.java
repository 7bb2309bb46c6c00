/*
 * Closes the picker popup, clears the fragment's currentImagePath, and then opens the camera with
 * the fragment's TYPE_PICK.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class UserAttestResubmitListener implements View.OnClickListener {
    final UserAttestFragment fragment;

    UserAttestResubmitListener(UserAttestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 关闭弹窗并调用到拍照界面
     */
    @Override
    public void onClick(View view) {
        fragment.pickerPopup.dismiss();

        // The path is cleared before the camera starts, so no path from an earlier pick remains.
        fragment.currentImagePath = "";
        fragment.openCamera(fragment.TYPE_PICK);
    }
}
