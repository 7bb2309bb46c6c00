package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * Selecting the service fee option sets the invoice content and closes the popup.
 */
class ServiceFeeSelectListener implements View.OnClickListener {
    final InvoicingFragment fragment;

    ServiceFeeSelectListener(InvoicingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The stored content and the shown text are set to the same value, so they stay in step.
        this.fragment.invoiceContent = "服务费";
        this.fragment.contentText.setText("服务费");
        this.fragment.popupWindow.dismiss();
    }
}
