/*
 * Confirmation dialog for leaving the fragment. Confirming hides the keyboard, opens MyFragmentYn
 * and finishes, as the title button does. Cancelling only closes noticeDialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class CoachCarDialogCallback extends NoticeDialog {
    final CoachCarFragment fragment;

    CoachCarDialogCallback(CoachCarFragment fragment, Context context, String title, String message, String confirmText) {
        super(context, title, message, confirmText);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.noticeDialog.dismiss();
        this.fragment.hideKeyboard();
        this.fragment.openActivity(MyFragmentYn.class, null);
        this.fragment.finish();
    }

    @Override
    public void onCancel() {
        this.fragment.noticeDialog.dismiss();
    }
}
