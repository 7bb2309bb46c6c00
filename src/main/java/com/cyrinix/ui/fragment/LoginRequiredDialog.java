/*
 * Login prompt for the time-selection screen. Confirming dismisses the fragment's loginDialog,
 * stores SelectTimeFragment in the application's currToLoginActivityClzz and opens the login
 * screen; cancelling only dismisses the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class LoginRequiredDialog extends NoticeDialog {
	
	final SelectTimeFragment fragment;
	
	LoginRequiredDialog(SelectTimeFragment fragment, Context context, String string, String string2, String string3) {
		super(context, string, string2, string3);
		this.fragment=fragment;
	}

	@Override
	public void onSure() {

		fragment.loginDialog.dismiss();

		fragment.app.currToLoginActivityClzz = SelectTimeFragment.class;

		fragment.openActivity(UserLogingFragment.class, null);
	}

	@Override
	public void onCancel() {

		fragment.loginDialog.dismiss();
	}
}
