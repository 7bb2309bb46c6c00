/*
 * Forwards a click on the notice dialog's confirm button to its onSure without closing the dialog.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class NoticeDialogSureListener implements View.OnClickListener
{
	final NoticeDialog dialog;

	NoticeDialogSureListener(NoticeDialog dialog)
	{
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.onSure();
	}
}
