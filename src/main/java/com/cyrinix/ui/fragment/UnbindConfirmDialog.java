/*
 * Confirmation dialog for unbinding an account: confirming dismisses fragment.unbindDialog and
 * calls fragment.unbindAccount, while cancelling only dismisses that dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class UnbindConfirmDialog extends NoticeDialog {
    final BoundAccountFragment fragment;

    UnbindConfirmDialog(BoundAccountFragment fragment, Context context, String contentStr, String sureStr, String cancelStr) {
        super(context, contentStr, sureStr, cancelStr);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.unbindDialog.dismiss();
        // Dismisses first, then unbinds the account.
        fragment.unbindAccount();
    }

    @Override
    public void onCancel() {
        fragment.unbindDialog.dismiss();
    }
}
