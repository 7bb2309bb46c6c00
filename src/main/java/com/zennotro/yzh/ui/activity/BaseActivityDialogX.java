/*
 * A notice dialog whose confirm and cancel buttons both dismiss the dialog referenced by the
 * owning BaseActivity's tertiaryDialog field, with no further effect.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogX extends NoticeAlertDialog {

    final BaseActivity activity;

    BaseActivityDialogX(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The activity's tertiaryDialog must be assigned before either button can be pressed.
        activity.tertiaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.tertiaryDialog.dismiss();
    }

}
