/*
 * Set on the second choice view by HavaCarNoticeDialog's constructor; each click calls that
 * dialog's onHavaNoCar hook.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class HavaNoCarClickListener implements View.OnClickListener {

	final HavaCarNoticeDialog dialog;

	HavaNoCarClickListener(HavaCarNoticeDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onHavaNoCar();
	}

}
