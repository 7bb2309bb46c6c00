/*
 * A notice dialog whose confirm and cancel buttons behave the same: each dismisses the dialog held
 * in the owning BaseActivity's nonaryDialog field.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogR extends NoticeAlertDialog {

    final BaseActivity activity;
    BaseActivityDialogR(BaseActivity activity,Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // This relies on nonaryDialog still being set on the activity when the button is pressed.
        activity.nonaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.nonaryDialog.dismiss();
    }

}
