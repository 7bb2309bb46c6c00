/*
 * Text-input dialog that collects a reason for refusing an order. A non-empty entry closes the
 * fragment's refuseDialog, shows the progress helper and runs RefuseOrderTask with that text as
 * its argument.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.EditDialog;
import com.zennotro.yzh.manager.ToastUtil;

class CancelReasonDialog extends EditDialog {
    private final CoachCurrentOrdeFragmentFromOrderEnter orderFragment;

    CancelReasonDialog(CoachCurrentOrdeFragmentFromOrderEnter orderFragment, Context context,
                       String title, String message) {
        super(context, title, message);
        this.orderFragment = orderFragment;
    }

    @Override
    public void onSure() {
        // Only the exact empty string is rejected, and text made only of spaces passes. On
        // rejection refuseDialog stays open and a toast asks for a reason.
        if (!"".equals(orderFragment.refuseDialog.getResult())) {
            orderFragment.refuseDialog.dismiss();
            if (orderFragment.activityHelper != null && !orderFragment.activityHelper.isShowing()) {
                // The progress helper is shown only if it is not already visible.
                orderFragment.activityHelper.show();
            }
            orderFragment.refuseOrderTask = new RefuseOrderTask(orderFragment);
            orderFragment.refuseOrderTask.startTask(orderFragment.refuseDialog.getResult());
        } else {
            ToastUtil.showToast(orderFragment.activityContext, "请输入取消服务理由");
        }
    }

    @Override
    public void onCancel() {
        orderFragment.refuseDialog.dismiss();
    }
}
