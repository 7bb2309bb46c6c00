/*
 * Both buttons only dismiss the activity's closedDialog field, which must be set before either
 * button is pressed. Nothing else happens on sure or cancel.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class PopupDismissCallback extends NoticeDialog {
	final MainActivity activity;

	PopupDismissCallback(MainActivity activity, Context context, String content, String leftBtnText, String rightBtnText) {
		super(context, content, leftBtnText, rightBtnText);
		this.activity = activity;
	}

	@Override
	public void onSure() {
		activity.closedDialog.dismiss();
	}

	@Override
	public void onCancel() {
		activity.closedDialog.dismiss();
	}
}
