/*
 * Alert dialog tied to the fragment's video error dialog. Both the sure and the cancel action only
 * dismiss that dialog and change nothing else.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class DialogDismissHandler extends NoticeAlertDialog {
    final CoachYogaFragment fragment;

    DialogDismissHandler(CoachYogaFragment fragment, Context context, String title, String message, String sure, String cancel) {
        super(context, title, message, sure, cancel);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.videoErrorDialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.fragment.videoErrorDialog.dismiss();
    }
}
