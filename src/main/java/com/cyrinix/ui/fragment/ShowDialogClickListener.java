/*
 * Shows the fragment's exitDialog on click and changes no state, so the outcome is left to the
 * dialog's own handlers.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

// 弹出提示框
class ShowDialogClickListener implements View.OnClickListener {

    final UserInfoEditFragment fragment;

    ShowDialogClickListener(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.exitDialog.show();
    }
}
