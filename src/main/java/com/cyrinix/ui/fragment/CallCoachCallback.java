/*
 * Confirm dialog on MyOrderFragment for calling a coach. Either button dismisses
 * fragment.currentDialog and calls setStatus(4). Only confirming also starts an ACTION_CALL intent
 * to "tel:" plus fragment.callPhone, so callPhone must be set before the dialog is shown.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennotro.yzh.manager.NoticeDialog;

class CallCoachCallback extends NoticeDialog {
	final MyOrderFragment fragment;

	CallCoachCallback(MyOrderFragment fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.currentDialog.dismiss();
		fragment.setStatus(4);
		Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.callPhone));
		fragment.startActivity(i);
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
		fragment.setStatus(4);
	}

}
