/*
 * Confirmation dialog that, on confirm, closes the fragment's callDialog and starts a phone call
 * to the stored number; cancel only closes the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallPhoneDialog extends NoticeDialog {

    private final CoachCurrentOrdeFragmentFromOrderEnter orderFragment;
    private final String phoneNumber;

    CallPhoneDialog(CoachCurrentOrdeFragmentFromOrderEnter orderFragment, Context context, String title,
                    String message, String confirmText, String number) {
        super(context, title, message, confirmText);
        this.orderFragment = orderFragment;
        phoneNumber = number;
    }

    @Override
    public void onSure() {
        orderFragment.callDialog.dismiss();
        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it; for example, number 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        orderFragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        orderFragment.callDialog.dismiss();
    }
}
