/*
 * Confirmation dialog with two outcomes. On sure it closes fragment.endDialog and shows the
 * progress helper when one exists and is hidden. It then stores a new FinishOrderTask3 on
 * fragment.serviceOrderTask and starts it, and that task's result reloads or leaves the screen.
 * Cancel only closes fragment.endDialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class ConfirmFinishOrderDialog extends NoticeDialog {
    final OrderDetailCocahFragment fragment;

    ConfirmFinishOrderDialog(OrderDetailCocahFragment fragment, Context context, String content, String sureText, String cancelText) {
        super(context, content, sureText, cancelText);

        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.endDialog.dismiss();

        if (!(fragment.activityHelper == null || fragment.activityHelper.isShowing())) {
            fragment.activityHelper.show();
        }

        fragment.serviceOrderTask = new FinishOrderTask3(fragment);
        fragment.serviceOrderTask.startTask();
    }

    @Override
    public void onCancel() {
        fragment.endDialog.dismiss();
    }
}
