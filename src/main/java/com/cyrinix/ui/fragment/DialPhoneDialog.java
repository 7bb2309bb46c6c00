/*
 * Confirmation dialog that places a call to the company phone number stored on CompanyInfoFragment
 * when the user confirms, and only closes the fragment's callDialog when the user cancels.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class DialPhoneDialog extends NoticeDialog {
    final CompanyInfoFragment fragment;

    DialPhoneDialog(CompanyInfoFragment fragment, Context context, String message, String confirm, String cancel) {
        super(context, message, confirm, cancel);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.callDialog.dismiss();

        // ACTION_CALL dials straight away instead of opening the dialer, which needs the app to
        // hold the call-phone permission; the number is whatever CompanyInfoLoadTask stored in
        // phone.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.phone));
        fragment.startActivity(it);
    }

    @Override
    public void onCancel() {
        fragment.callDialog.dismiss();
    }
}
