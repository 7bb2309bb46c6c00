/*
 * Forwards a click on the confirm button to the dialog's onSureClicked, so the
 * BankInfoConfirmDialog subclass decides the action; fragment is only stored.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DialogSureClickListener implements OnClickListener {
	
	SelectOutBalanceWayFragment fragment;
	
	BankInfoConfirmDialog dialog;

	DialogSureClickListener(BankInfoConfirmDialog dialog, SelectOutBalanceWayFragment fragment) {
		
		this.fragment=fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.onSureClicked();
	}
}
