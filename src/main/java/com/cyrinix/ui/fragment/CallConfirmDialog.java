/*
 * Confirmation dialog for calling a company's contact number: confirming dismisses the dialog held
 * by the owning CompanyCallClickListener and starts a direct call through the adapter's fragment,
 * while cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallConfirmDialog extends NoticeDialog {
    final String phone;
    final CompanyCallClickListener  clickListener;
    CallConfirmDialog(CompanyCallClickListener companycallclicklistener, Context context, String message, String s1, String s2, String phone) {
        super(context, message, s1, s2);
        this.clickListener = companycallclicklistener;
        this.phone = phone;
    }

    @Override
    public void onSure() {
        // The dialog is dismissed through the listener's callDialog field, which the listener
        // assigns before showing this dialog.
        clickListener.callDialog.dismiss();
        // ACTION_CALL places the call without stopping in the dialer and needs the CALL_PHONE
        // permission.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:")
                .append(phone).toString()));
        clickListener.adapter.fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        clickListener.callDialog.dismiss();
    }
}
