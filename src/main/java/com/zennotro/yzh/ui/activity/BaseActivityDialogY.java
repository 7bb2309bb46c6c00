/*
 * A notice dialog with identical buttons: confirm and cancel each dismiss the dialog held in the
 * owning BaseActivity's secondaryDialog field and do nothing else.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogY extends NoticeAlertDialog {

    final BaseActivity activity;

    BaseActivityDialogY(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The activity's secondaryDialog must be non-null when a button is tapped.
        activity.secondaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.secondaryDialog.dismiss();
    }

}
