/*
 * Notice dialog for leaving the edit screen. Confirming closes the discard dialog, hides the
 * keyboard, opens MyFragmentYn and finishes the current screen; cancelling only closes the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class ConfirmNavigateDialog extends NoticeDialog {
    final CoachYogaFragment fragment;

    ConfirmNavigateDialog(CoachYogaFragment fragment, Context context, String message, String positive, String negative) {
        super(context, message, positive, negative);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.discardDialog.dismiss();
        this.fragment.hideKeyboard();
        this.fragment.openActivity(MyFragmentYn.class, null);
        this.fragment.finish();
    }

    @Override
    public void onCancel() {
        this.fragment.discardDialog.dismiss();
    }
}
