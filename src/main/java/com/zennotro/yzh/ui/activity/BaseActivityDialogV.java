/*
 * A notice dialog whose confirm and cancel buttons do the same thing: they dismiss the dialog kept
 * in the owning BaseActivity's quinaryDialog field.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogV extends NoticeAlertDialog {

    final BaseActivity activity;

    BaseActivityDialogV(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancleBtn) {
        super(context, title, content, sureBtn, cancleBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The activity's quinaryDialog must be non-null when this runs.
        activity.quinaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.quinaryDialog.dismiss();
    }

}
