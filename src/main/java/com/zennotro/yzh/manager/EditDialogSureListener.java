/*
 * On a click, stores the field's trimmed text in the dialog's result and then calls onSure, so the
 * value is already set when onSure runs.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class EditDialogSureListener implements View.OnClickListener
{
	final EditDialog dialog;

	EditDialogSureListener(EditDialog dialog)
	{
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.result = dialog.inputView.getText().toString().trim();
		dialog.onSure();
	}
}
