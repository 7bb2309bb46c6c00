/*
 * Notice dialog on the MoreFragment screen that closes through the fragment's versionDialog field,
 * so it must be stored there when shown. Both confirm and cancel only dismiss it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class MoreInfoDialog extends NoticeDialog {
    final MoreFragment fragment;

    MoreInfoDialog(MoreFragment fragment, Context context, String msg, String okButtonLabel, String cancelButtonLabel) {
        super(context, msg, okButtonLabel, cancelButtonLabel);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.versionDialog.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.versionDialog.dismiss();
    }
}
