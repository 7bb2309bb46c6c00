package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirmation dialog for deleting the coach entry at fragment.deletePosition.
 */
class DeleteCoachConfirmCallback extends NoticeDialog {
	final MyFragmentYn fragment;

	DeleteCoachConfirmCallback(MyFragmentYn fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.deleteDialog.dismiss();
		if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
			fragment.activityHelper.show();
		}
		// The task reads fragment.deletePosition, so deletePosition must still point at the chosen
		// row when it runs.
		fragment.deleteCoachTask = new DeleteCoachTask3(fragment);
		fragment.deleteCoachTask.startTask();
	}

	@Override
	public void onCancel() {
		fragment.deleteDialog.dismiss();
	}

}
