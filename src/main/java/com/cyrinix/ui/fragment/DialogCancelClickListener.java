/*
 * Forwards a click on the dialog's cancel button to the dialog's onCancelClicked; the stored
 * fragment is kept but never read here.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DialogCancelClickListener implements OnClickListener
{
	SelectOutBalanceWayFragment fragment;
	
	BankInfoConfirmDialog dialog;
	DialogCancelClickListener(BankInfoConfirmDialog dialog, SelectOutBalanceWayFragment fragment)
	{
		this.fragment=fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.onCancelClicked();		
	}
}
