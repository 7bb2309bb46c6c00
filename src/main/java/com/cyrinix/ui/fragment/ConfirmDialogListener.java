/*
 * Dialog handler for UserInfoEditFragment's exitDialog: confirming closes the dialog and then
 * finishes the screen with its animation, while cancelling only closes the dialog so the user
 * stays on the screen.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class ConfirmDialogListener extends NoticeDialog {

    final UserInfoEditFragment fragment;

    ConfirmDialogListener(UserInfoEditFragment fragment, Context context, String hint,
                          String sureText, String cancelText) {
        super(context, hint, sureText, cancelText);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.exitDialog.dismiss();
        fragment.finishWithAnimation();

    }

    @Override
    public void onCancel() {
        fragment.exitDialog.dismiss();
    }
}
