/*
 * Both buttons of invalidVideoDialog only close it, so the dialog changes no state.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class ConfirmDialogCallback extends NoticeAlertDialog {
    final CoachCarFragment fragment;

    ConfirmDialogCallback(CoachCarFragment fragment, Context context, String title, String message, String confirmText, String cancelText) {
        super(context, title, message, confirmText, cancelText);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.invalidVideoDialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.fragment.invalidVideoDialog.dismiss();
    }
}
