/*
 * Opens the clear-all confirmation. Each click builds a new ClearMessagesConfirmDialog and stores
 * it in the fragment's clearConfirmDialog field, where the dialog's own buttons look it up to
 * dismiss it, and then shows it.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 清除消息click
 */
class ClearMessagesClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    ClearMessagesClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearConfirmDialog = new ClearMessagesConfirmDialog(this, fragment.activityContext, "您确定要清空全部消息？", "确定", "取消");
        fragment.clearConfirmDialog.show();
    }
}
