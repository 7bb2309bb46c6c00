package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.NoticeDialog;

class CancelOrderClickListener implements View.OnClickListener {
    NoticeDialog dialog;
    final OrderDetailFragment fragment;

    CancelOrderClickListener(OrderDetailFragment orderdetailfragment1) {
        super();
        fragment = orderdetailfragment1;
    }

    @Override
    public void onClick(View arg0) {
        // Without an order id in loadedOrderId there is nothing to cancel, so the click is ignored.
        if (fragment.loadedOrderId == null) {
            return;
        } else {
            // The dialog is kept in a field so CancelConfirmDialog can dismiss it through this
            // listener.
            dialog = new CancelConfirmDialog(this, fragment.activityContext, "\u60a8\u786e\u5b9a\u53d6\u6d88\u8be5\u670d\u52a1\uff1f",
                    "\u786e\u5b9a", "\u53d6\u6d88");
            dialog.show();
            return;
        }
    }
}
