package com.zennotro.yzh.manager;

import android.view.View;

/**
 * Forwards a cancel-button click to the dialog's onCancel().
 */
class CancelClickListener implements View.OnClickListener {

	final NoticeAlertDialog dialog;

	CancelClickListener(NoticeAlertDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onCancel();
	}

}
