package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;

/**
 * Confirm dialog for cancelling an order. The dialog closes before the check, so a missing id only
 * shows a toast.
 */
class CancelOrderDialog extends NoticeDialog {
    private final CoachCurrentOrdeFragmentFromOrderEnter orderFragment;

    CancelOrderDialog(CoachCurrentOrdeFragmentFromOrderEnter orderFragment,
                      Context context,
                      String title,
                      String message,
                      String confirmText) {
        super(context, title, message, confirmText);

        this.orderFragment = orderFragment;
    }

    @Override
    public void onSure() {
        orderFragment.cancelDialog.dismiss();
        // selectedDate acts as the order id check here, and the toast says the order ID does not
        // exist.
        if (orderFragment.selectedDate == null) {
            ToastUtil.showToast(orderFragment.activityContext, "订单ID不存在");
        } else {
            orderFragment.loadTask = new CancelOrderTask(orderFragment);
            orderFragment.loadTask.startTask();
        }
    }

    @Override
    public void onCancel() {
        orderFragment.cancelDialog.dismiss();
    }

}
