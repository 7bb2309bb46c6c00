/*
 * A notice dialog with no button-specific behaviour; both confirm and cancel dismiss the dialog
 * stored in the owning BaseActivity's octonaryDialog field.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogS extends NoticeAlertDialog {
    final BaseActivity activity;

    BaseActivityDialogS(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The activity's octonaryDialog must be non-null here, or this throws.
        activity.octonaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.octonaryDialog.dismiss();
    }

}
