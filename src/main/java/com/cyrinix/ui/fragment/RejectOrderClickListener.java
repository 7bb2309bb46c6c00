package com.cyrinix.ui.fragment;

import android.view.View;

class RejectOrderClickListener implements View.OnClickListener {
    final OrderDetailCocahFragment fragment;

    RejectOrderClickListener(OrderDetailCocahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click and stored in fragment.rejectDialog, which the
        // dialog reads back to get the typed reason.
        fragment.rejectDialog = new RejectOrderDialog(
                this,
                fragment.activityContext,
                "确定",
                "取消"
        );

        fragment.rejectDialog.show();
    }
}
