/*
 * Confirmation dialog with two outcomes. On sure it closes fragment.startDialog and shows the
 * fragment's progress helper when one exists and is hidden. It then builds a CoachStartOrderTask,
 * keeps it on fragment.startOrderTask and starts it. Cancel only closes fragment.startDialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class ConfirmCompleteOrderDialog extends NoticeDialog {
    final OrderDetailCocahFragment fragment;

    ConfirmCompleteOrderDialog(OrderDetailCocahFragment fragment, Context context, String content, String sureText, String cancelText) {
        super(context, content, sureText, cancelText);

        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.startDialog.dismiss();

        if (!(fragment.activityHelper == null || fragment.activityHelper.isShowing())) {
            fragment.activityHelper.show();
        }
        fragment.startOrderTask = new CoachStartOrderTask(fragment);
        fragment.startOrderTask.startTask();
    }

    @Override
    public void onCancel() {
        fragment.startDialog.dismiss();
    }
}
