/*
 * Closes the fragment's picker popup on click and leaves currentImagePath and all other state
 * unchanged.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

//取消弹出的图片选择框
class UserAttestDismissListener implements View.OnClickListener {
    final UserAttestFragment fragment;

    UserAttestDismissListener(UserAttestFragment fragment) {
        this.fragment = fragment;
    }

    //取消图片选取界面
    @Override
    public void onClick(View view) {
        fragment.pickerPopup.dismiss();
    }
}
