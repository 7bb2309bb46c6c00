/*
 * Confirmation dialog for calling the coach's number. Both buttons close fragment.callDialog
 * rather than this instance directly. Only sure then starts an ACTION_CALL intent for "tel:" plus
 * the stored phone, and on Android that needs the CALL_PHONE permission to place the call.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallCoachDialog extends NoticeDialog {
    final OrderDetailCocahFragment fragment;
    final String phone;

    CallCoachDialog(OrderDetailCocahFragment fragment, Context context, String content, String sureText, String cancelText, String phone) {
        super(context, content, sureText, cancelText);

        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSure() {
        fragment.callDialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        fragment.callDialog.dismiss();
    }
}
