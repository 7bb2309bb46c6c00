/*
 * Confirmation dialog on MyOrderFragment. Both buttons dismiss fragment.currentDialog. Confirming
 * also shows activityHelper if it is not already visible, so the progress indicator covers the
 * request.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * Confirming sends status "1" through UpdateOrderStatusTask. The task is kept in a field named
 * updateStatusTask.
 */
class OrderStatusOneCallback extends NoticeDialog {
	final MyOrderFragment fragment;

	OrderStatusOneCallback(MyOrderFragment fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.currentDialog.dismiss();
		if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
			fragment.activityHelper.show();
		}
		// Each confirm creates a fresh task and overwrites the previous reference in
		// updateStatusTask.
		fragment.updateStatusTask = new UpdateOrderStatusTask(fragment);
		fragment.updateStatusTask.startTask("1");
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
	}
}
