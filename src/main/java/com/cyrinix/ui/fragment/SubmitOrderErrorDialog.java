/*
 * Shown by SubmitOrderTask for the order-conflict codes, with only the confirm button. Confirm
 * dismisses fragment.errorDialog and sends the user back to choose again: order types 1, 2 and 7
 * open SearchCoachFragment, and all other types open SelectTimeFragment. Cancel only dismisses the
 * dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class SubmitOrderErrorDialog extends NoticeDialog {
    final SubmitOrderTask task;

    SubmitOrderErrorDialog(SubmitOrderTask task, Context context, String content, String leftButton, String rightButton) {
        super(context, content, leftButton, rightButton);
        this.task = task;
    }

    @Override
    public void onSure() {
        this.task.fragment.errorDialog.dismiss();
        if (this.task.fragment.app.toMakeOrderType == 1 || this.task.fragment.app.toMakeOrderType == 2 || this.task.fragment.app.toMakeOrderType == 7) {
            this.task.fragment.openActivity(SearchCoachFragment.class, null);
        } else {
            this.task.fragment.openActivity(SelectTimeFragment.class, null);
        }
    }

    @Override
    public void onCancel() {
        this.task.fragment.errorDialog.dismiss();
    }
}
