/*
 * Confirmation dialog for clearing messages, which reaches its MessageFragment through the
 * listener that created it. Confirming deletes the stored messages for the current owner, empties
 * the in-memory list and refreshes the adapter, then switches the screen to its empty state.
 * Cancelling only dismisses the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.net.MessageDb;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;

/**
 * 清除消息dialog
 */
class ClearMessagesConfirmDialog extends NoticeDialog {
    final ClearMessagesClickListener listener;

    ClearMessagesConfirmDialog(ClearMessagesClickListener listener, Context context, String msg, String okButtonLabel, String cancelButtonLabel) {
        super(context, msg, okButtonLabel, cancelButtonLabel);
        this.listener = listener;
    }

    @Override
    public void onSure() {
        // The dialog dismisses itself through the fragment field, which ClearMessagesClickListener
        // set to this instance before showing it.
        listener.fragment.clearConfirmDialog.dismiss();
        MessageDb messageDb = new MessageDb(listener.fragment.getApplicationContext());
        // A logged-in user's messages are deleted by the saved userId; when not logged in, the
        // messages stored under "-1" are deleted instead.
        if (listener.fragment.userPrefs.getBoolean("isLoging", false)) {
            messageDb.deleteMessagesByUser("" + listener.fragment.userPrefs.getString("userId", ""));
        } else {
            messageDb.deleteMessagesByUser("-1");
        }
        // Both the list and the adapter are null-checked, so confirming works even before either
        // exists.
        if (listener.fragment.messages != null) {
            listener.fragment.messages.clear();
        }
        if (listener.fragment.messageAdapter != null) {
            listener.fragment.messageAdapter.notifyDataSetChanged();
        }
        ToastUtil.showToast(listener.fragment.activityContext, "已成功清空所有消息！");
        listener.fragment.showEmptyState();
        listener.fragment.rightTitleView.setEnabled(false);
    }

    @Override
    public void onCancel() {
        listener.fragment.clearConfirmDialog.dismiss();
    }
}
