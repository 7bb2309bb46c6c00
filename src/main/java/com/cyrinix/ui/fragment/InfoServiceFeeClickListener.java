package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 发票 信息服务费 点击
 */
class InfoServiceFeeClickListener implements View.OnClickListener {
    final InvoicingFragment fragment;

    InfoServiceFeeClickListener(InvoicingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The content string must match a label SubmitInvoiceTask maps to a content type, or the
        // invoice is sent as UNSET.
        fragment.invoiceContent = "信息服务费";
        fragment.contentText.setText(fragment.invoiceContent);
        fragment.popupWindow.dismiss();
    }
}
