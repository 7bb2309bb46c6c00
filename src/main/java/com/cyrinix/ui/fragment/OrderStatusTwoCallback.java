/*
 * Follows the same flow as OrderStatusOneCallback, but sends "2". Both buttons dismiss
 * currentDialog. Confirming shows activityHelper if it is hidden, then stores the new task in
 * updateStatusTask before starting it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class OrderStatusTwoCallback extends NoticeDialog {
	final MyOrderFragment fragment;

	OrderStatusTwoCallback(MyOrderFragment fragment, Context context, String title, String trueBtnText, String falseBtnText) {
		super(context, title, trueBtnText, falseBtnText);
		this.fragment = fragment;
	}

	@Override
	public void onSure() {
		fragment.currentDialog.dismiss();
		if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
			fragment.activityHelper.show();
		}
		fragment.updateStatusTask = new UpdateOrderStatusTask(fragment);
		fragment.updateStatusTask.startTask("2");
	}

	@Override
	public void onCancel() {
		fragment.currentDialog.dismiss();
	}
}
