/*
 * Counterpart to ShowOrderDialogCallback for finishing an order. Either button dismisses
 * currentDialog. Confirming keeps the new task in finishOrderTask and passes coachId and orderId
 * as they are at tap time. No progress helper is shown here.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirming runs FinishOrderTask2 with the current coachId and orderId.
 */
class ShowOrderDialogCallbackB extends NoticeDialog {
	final MyOrderFragment fragment;

	ShowOrderDialogCallbackB(MyOrderFragment fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.currentDialog.dismiss();
		fragment.finishOrderTask = new FinishOrderTask2(fragment);
		fragment.finishOrderTask.startTask(fragment.coachId, fragment.orderId);
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
	}
}
