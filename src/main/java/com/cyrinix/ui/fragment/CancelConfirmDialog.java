/*
 * Confirmation dialog for cancelling an order. Accepting hides the listener's dialog, shows the
 * fragment's progress helper and starts a CancelOrderTask2, whose result handler hides the helper
 * again; cancelling only hides the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class CancelConfirmDialog extends NoticeDialog {
    final CancelOrderClickListener listener;

    CancelConfirmDialog(CancelOrderClickListener canceldetailbuttonlistener, Context context, String content, String sureText, String cancelText) {
        super(context, content, sureText, cancelText);
        listener = canceldetailbuttonlistener;
    }

    @Override
    public void onSure() {
        listener.dialog.dismiss();
        // The isShowing check keeps show from being called on a helper that is already visible.
        if (listener.fragment.activityHelper != null && !listener.fragment.activityHelper.isShowing()) {
            listener.fragment.activityHelper.show();
        }
        listener.fragment.cancelOrderTask = new CancelOrderTask2(listener.fragment);
        listener.fragment.cancelOrderTask.startTask();
    }

    @Override
    public void onCancel() {
        listener.dialog.dismiss();
    }
}
