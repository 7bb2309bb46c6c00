package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirming runs FinishOrderTask2 with the current orderId and orderPhone.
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
		fragment.orderDetailHolder = new FinishOrderTask2(fragment);
		fragment.orderDetailHolder.startTask(fragment.orderId, fragment.orderPhone);
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
	}
}
