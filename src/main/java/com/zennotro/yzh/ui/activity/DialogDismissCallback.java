/*
 * Both buttons of this notice dialog only dismiss the activity's septenaryDialog field, so that
 * field must be set before either is pressed. No other work runs on sure or cancel.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

class DialogDismissCallback extends NoticeAlertDialog {
	final BaseActivity activity;

	DialogDismissCallback(final BaseActivity activity, Context context, String content, String leftBtnText, String rightBtnText, String title) {
		super(context, content, leftBtnText, rightBtnText, title);
		this.activity = activity;
	}

	@Override
	public void onSure() {
		((BaseActivity) activity).septenaryDialog.dismiss();
	}

	@Override
	public void onCancel() {
		((BaseActivity) activity).septenaryDialog.dismiss();
	}
}
