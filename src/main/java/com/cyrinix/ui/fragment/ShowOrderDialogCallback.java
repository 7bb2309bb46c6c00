/*
 * Confirmation dialog on MyOrderFragment. Either button dismisses currentDialog. Confirming stores
 * the new task in startOrderTask, and coachId and orderId are read at the moment of the tap, not
 * when the dialog was built.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirming starts StartOrderTask2 with the fragment's current coachId and orderId.
 */
class ShowOrderDialogCallback extends NoticeDialog {
	final MyOrderFragment fragment;

	ShowOrderDialogCallback(MyOrderFragment fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.currentDialog.dismiss();
		fragment.startOrderTask = new StartOrderTask2(fragment);
		fragment.startOrderTask.startTask(fragment.coachId, fragment.orderId);
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
	}
}
