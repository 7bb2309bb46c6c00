/*
 * Wired to the cancel text view by NoticeAlertDialog's constructor; each click calls that dialog's
 * onCancel hook.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class AlertCancelClickListener implements View.OnClickListener {

	final NoticeAlertDialog dialog;

	AlertCancelClickListener(NoticeAlertDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onCancel();
	}

}
