/*
 * Confirmation dialog whose confirm shows the progress helper, runs FinishOrderTask with the order
 * number from orderNumberView and then closes the fragment's serviceDialog; cancel only closes
 * serviceDialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class ReassignOrderDialog extends NoticeDialog {
    private final CoachCurrentOrdeFragmentFromOrderEnter orderFragment;

    ReassignOrderDialog(CoachCurrentOrdeFragmentFromOrderEnter orderFragment,
                        Context context,
                        String title,
                        String message,
                        String confirmText) {
        super(context, title, message, confirmText);
        this.orderFragment = orderFragment;
    }

    @Override
    public void onSure() {

        this.orderFragment.serviceDialog.show();

        if (orderFragment.activityHelper != null && !orderFragment.activityHelper.isShowing()) {
            orderFragment.activityHelper.show();
        }
        // The task is stored in the fragment's finishOrderTask field and started before the dialog
        // closes. Its argument is the displayed order number, trimmed.
        orderFragment.finishOrderTask = new FinishOrderTask(this.orderFragment);
        orderFragment.finishOrderTask.startTask(orderFragment.orderNumberView.getText().toString().trim());
        orderFragment.serviceDialog.dismiss();
    }

    @Override
    public void onCancel() {
        orderFragment.serviceDialog.dismiss();
    }
}
