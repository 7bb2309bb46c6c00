/*
 * A notice dialog whose confirm and cancel buttons both just dismiss the dialog held in the owning
 * BaseActivity's denaryDialog field.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogQ extends NoticeAlertDialog {

    final BaseActivity activity;

    BaseActivityDialogQ(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The activity's denaryDialog must be non-null when either button is pressed, or the call
        // throws.
        activity.denaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.denaryDialog.dismiss();
    }

}
