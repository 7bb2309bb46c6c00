/*
 * A notice dialog that closes itself on either button by dismissing the owning BaseActivity's
 * senaryDialog field, with no other action.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class BaseActivityDialogU extends NoticeAlertDialog {
    final BaseActivity activity;

    BaseActivityDialogU(BaseActivity activity, Context context, String title,
                        String content, String sureBtn, String cancelBtn) {
        super(context, title, content, sureBtn, cancelBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Requires the activity's senaryDialog to be set when a button is tapped.
        activity.senaryDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.senaryDialog.dismiss();
    }

}
