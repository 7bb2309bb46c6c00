/*
 * Confirmation dialog for cancelling an order. Confirm closes the fragment's cancelDialog and,
 * when the fragment has an orderId, starts a CancelOrderTask; cancel only closes the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;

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
        // The dialog is closed before the orderId check, so it goes away on both the toast path
        // and the task path.
        orderFragment.cancelDialog.dismiss();
        // Without a loaded orderId the toast says the order ID does not exist.
        if (orderFragment.orderId == null) {
            ToastUtil.showToast(orderFragment.activityContext, "订单ID不存在");
        } else {
            // The task is kept in the fragment's cancelOrderTask field, replacing any earlier task
            // stored there.
            orderFragment.cancelOrderTask = new CancelOrderTask(orderFragment);
            orderFragment.cancelOrderTask.startTask();
        }
    }

    @Override
    public void onCancel() {
        orderFragment.cancelDialog.dismiss();
    }

}
