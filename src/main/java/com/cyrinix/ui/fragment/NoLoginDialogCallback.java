/*
 * Login prompt dialog for MyFragmentYn. Both buttons dismiss fragment.loginDialog. Confirming also
 * stores MyFragmentYn.class in app.currToLoginActivityClzz, then opens UserLogingFragment.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class NoLoginDialogCallback extends NoticeDialog {
	final MyFragmentYn fragment;

	NoLoginDialogCallback(MyFragmentYn fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.loginDialog.dismiss();
		fragment.app.currToLoginActivityClzz = MyFragmentYn.class;
		fragment.openActivity(UserLogingFragment.class, null);
	}

	@Override
	public void onCancel() {
		fragment.loginDialog.dismiss();
	}
}
