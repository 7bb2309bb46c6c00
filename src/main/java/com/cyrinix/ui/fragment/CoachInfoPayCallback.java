package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Login prompt of the coach info screen; on confirm the login screen returns to the coach info.
 */
class CoachInfoPayCallback extends NoticeDialog {
	final CoachInfoFragment fragment;

	CoachInfoPayCallback(CoachInfoFragment fragment, Context context, String message, String sure, String cancel) {
		super(context, message, sure, cancel);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.loginDialog.dismiss();
		// Set before opening login so the login screen knows to come back to the coach info.
		fragment.app.currToLoginActivityClzz = CoachInfoFragment.class;
		fragment.openActivity(UserLogingFragment.class, null);
	}

	@Override
	public void onCancel() {
		fragment.loginDialog.dismiss();
	}
}
