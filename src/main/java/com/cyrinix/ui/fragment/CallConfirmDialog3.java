/*
 * Confirmation dialog for placing a phone call: confirming dismisses head's callDialog and starts
 * an ACTION_CALL intent for the stored number, while cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallConfirmDialog3 extends NoticeDialog{
    final SiteInfoFragmentFromHead head;
    final String phone;

    CallConfirmDialog3(SiteInfoFragmentFromHead head, Context context, String notice, String sure, String cancel,
                       String phone) {
        super(context, notice, sure, cancel);
        this.head = head;
        this.phone=phone;
    }

    @Override
    public void onSure() {
        head.callDialog.dismiss();
        // 点击是，拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The phone string goes after the tel: scheme unchanged, with no formatting or checking
        // here.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        head.startActivity(intent);
    }
    @Override
    public void onCancel() {
        head.callDialog.dismiss();
    }
}
