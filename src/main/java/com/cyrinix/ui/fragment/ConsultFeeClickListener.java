/*
 * Chooses the consultation-fee invoice content. The click stores the label in invoiceContent and
 * shows it in contentText, which SubmitInvoiceTask later maps to CONSULTANT, then closes the
 * popup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 发票 咨询费 点击
 */
class ConsultFeeClickListener implements View.OnClickListener {
    final InvoicingFragment fragment;

    ConsultFeeClickListener(InvoicingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.invoiceContent = "咨询费";
        fragment.contentText.setText(fragment.invoiceContent);
        fragment.popupWindow.dismiss();
    }
}
