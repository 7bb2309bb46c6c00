/*
 * Forwards a click on the edit dialog's cancel button to its onCancel, and does nothing else.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class EditDialogCancelListener implements View.OnClickListener
{
	final EditDialog dialog;

	EditDialogCancelListener(EditDialog dialog)
	{
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.onCancel();
	}
}
