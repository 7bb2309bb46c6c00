package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * 弹出登录说明框.
 */
class LoginPromptDialog2 extends NoticeDialog {
	
	/** The fragment. */
	final SelectTimeOfRoomFragment fragment;

	/**
	 * Instantiates a new prompt dialog2.
	 *
	 * @param fragment the fragment
	 * @param context the context
	 * @param title the title
	 * @param message the message
	 * @param buttonText the button text
	 */
	LoginPromptDialog2(SelectTimeOfRoomFragment fragment, Context context,
			String title, String message, String buttonText) {
		super(context, title, message, buttonText);
		this.fragment = fragment;
	}
	@Override
	public void onSure() {
		// Both buttons dismiss fragment.confirmDialog.
		fragment.confirmDialog.dismiss();
		//跳转登录界面登录
		fragment.app.currToLoginActivityClzz = SelectTimeOfRoomFragment.class;
		fragment.openActivity(UserLogingFragment.class, null);
	}
	@Override
	public void onCancel() {
		fragment.confirmDialog.dismiss();
	}
}
