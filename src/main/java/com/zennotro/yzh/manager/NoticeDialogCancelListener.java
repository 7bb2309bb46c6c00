/*
 * Forwards a click on the notice dialog's cancel button to its onCancel, and does nothing else.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class NoticeDialogCancelListener implements View.OnClickListener
{
	final NoticeDialog dialog;

	NoticeDialogCancelListener(NoticeDialog dialog)
	{
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.onCancel();
	}
}
