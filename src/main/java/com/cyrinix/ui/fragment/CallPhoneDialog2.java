/*
 * Confirmation dialog for placing a phone call: accepting dismisses the fragment's callDialog and
 * starts a call to the stored number, and cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallPhoneDialog2 extends NoticeDialog {
    final OrderDetailFragment fragment;
    final String phoneNumber;

    CallPhoneDialog2(OrderDetailFragment orderdetailfragment, Context context, String s, String s1, String s2, String s3) {
        super(context, s, s1, s2);
        fragment = orderdetailfragment;
        phoneNumber = s3;
    }

    @Override
    public void onSure() {
        fragment.callDialog.dismiss();
        // ACTION_CALL with a tel: URI places the call directly instead of opening the dialer
        // screen; a number such as 12345 becomes tel:12345.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(phoneNumber).toString()));
        fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        fragment.callDialog.dismiss();
    }
}
