/*
 * Success notice shown after an invoice is submitted. It reaches its owner through the
 * SubmitInvoiceTask, whose dialog field holds this instance, so both buttons close it through that
 * field. Confirming also finishes the invoicing screen with its exit animation.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class InvoiceNoticeDialog extends NoticeDialog {
    final SubmitInvoiceTask taskSubmitInvoice;

    InvoiceNoticeDialog(SubmitInvoiceTask task, Context context, String msg, String okButtonLabel, String cancelButtonLabel) {
        super(context, msg, okButtonLabel, cancelButtonLabel);
        taskSubmitInvoice = task;
    }

    @Override
    public void onSure() {
        taskSubmitInvoice.dialog.dismiss();
        taskSubmitInvoice.fragment.finishWithAnimation();
    }

    @Override
    public void onCancel() {
        taskSubmitInvoice.dialog.dismiss();
    }
}
