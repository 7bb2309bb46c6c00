package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirmation dialog for deleting an order. Both buttons close host.adapter.dialog; only "sure"
 * starts the delete request, carrying the order id given at construction.
 */
class CancelOrderDialog2 extends NoticeDialog {
    final DeleteOrderClickListener host;
    final String orderId;

    CancelOrderDialog2(DeleteOrderClickListener listener, Context context, String content, String sureText, String cancelText, String orderId) {
        super(context, content, sureText, cancelText);

        this.host = listener;
        this.orderId = orderId;
    }

    @Override
    public void onSure() {
        // The progress helper is shown only if it exists and is not already visible, so it is
        // never shown twice.
        if (host.adapter.fragment.activityHelper != null && !host.adapter.fragment.activityHelper.isShowing()) {
            host.adapter.fragment.activityHelper.show();
        }

        new DeleteOrderTask(
                host.adapter.fragment,
                host.position
        ).startTask(orderId);

        host.adapter.helper.dismiss();
    }

    @Override
    public void onCancel() {
        host.adapter.helper.dismiss();
    }
}
