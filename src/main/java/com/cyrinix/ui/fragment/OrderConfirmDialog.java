/*
 * Confirmation dialog for starting an order. Confirm shows the progress helper, runs
 * StartOrderTask with the order number from orderNumberView and closes the fragment's
 * serviceDialog; cancel only closes serviceDialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class OrderConfirmDialog extends NoticeDialog {

    private final CoachCurrentOrdeFragmentFromOrderEnter orderFragment;

    OrderConfirmDialog(CoachCurrentOrdeFragmentFromOrderEnter orderFragment,
                       Context context,
                       String title,
                       String message,
                       String confirmText) {
        super(context, title, message, confirmText);
        this.orderFragment = orderFragment;
    }

    @Override
    public void onSure() {
        if (orderFragment.activityHelper != null && !orderFragment.activityHelper.isShowing()) {
            orderFragment.activityHelper.show();
        }
        orderFragment.startOrderTask = new StartOrderTask(this.orderFragment);
        // The order number is read from the displayed text and trimmed. The task is kept in the
        // fragment's startOrderTask field.
        orderFragment.startOrderTask.startTask(orderFragment.orderNumberView.getText().toString().trim());
        orderFragment.serviceDialog.dismiss();
    }

    @Override
    public void onCancel() {
        orderFragment.serviceDialog.dismiss();
    }

}
