/*
 * Notice dialog for MainActivity whose confirm and cancel actions both just close the dialog
 * stored in the activity's noticeDialog6 field.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class MainDialogDismisserSix extends NoticeAlertDialog {
    final MainActivity activity;

    MainDialogDismisserSix(MainActivity mainactivity, Context context, String title, String content, String sure, String cancel) {
        super(context, title, content, sure, cancel);
        this.activity = mainactivity;
    }

    @Override
    public void onSure() {
        // Closes the field's dialog, which must be assigned before any press.
        activity.noticeDialog6.dismiss();
    }

    @Override
    public void onCancel() {
        activity.noticeDialog6.dismiss();
    }
}
