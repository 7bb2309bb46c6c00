/*
 * Set on the first choice view by HavaCarNoticeDialog's constructor; each click calls that
 * dialog's onHavaCar hook.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class HavaCarClickListener implements View.OnClickListener {

	final HavaCarNoticeDialog dialog;

	HavaCarClickListener(HavaCarNoticeDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onHavaCar();
	}

}
