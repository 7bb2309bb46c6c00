/*
 * Confirmation dialog for calling a phone number from the site info screen. Confirming dismisses
 * the fragment's callDialog and then starts a call to the stored number; cancelling only dismisses
 * it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallConfirmDialog2 extends NoticeDialog { 
	final String phoneNumber;
	final SiteInfoFragment fragment;
 
	CallConfirmDialog2(SiteInfoFragment siteInfoFragment, Context context,
			String content, String sure, String cancel, String phoneNumber) {
		super(context, content, sure, cancel);
		fragment = siteInfoFragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSure() {
		fragment.callDialog.dismiss();

		// ACTION_CALL places the call at once instead of opening the dialer, so the app needs the
		// CALL_PHONE permission. The number is appended to the tel: scheme exactly as it was
		// passed in.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber));
		fragment.startActivity(intent);
	}
 
	@Override
	public void onCancel() {
		fragment.callDialog.dismiss();
	}
}
