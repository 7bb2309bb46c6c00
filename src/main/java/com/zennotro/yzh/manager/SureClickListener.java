/*
 * Set on the confirm view by NoticeAlertDialog's constructor; each click calls that dialog's
 * onSure hook.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class SureClickListener implements View.OnClickListener {

	final NoticeAlertDialog dialog;

	SureClickListener(NoticeAlertDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onSure();
	}

}
