/*
 * Notice dialog that prompts the user to bind an account. Confirming dismisses the fragment's
 * bindAccountDialog and opens BoundAccountFragment with no extras; cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class BindAccountPromptDialog extends NoticeDialog{

	private final SelectOutBalanceWayFragment selectOutBalanceWayFragment;
	
	BindAccountPromptDialog(SelectOutBalanceWayFragment selectOutBalanceWayFragment,Context context, String noticeInfo, String sure_btnText,
			String cancle_btnText) {
		super(context, noticeInfo, sure_btnText, cancle_btnText);
		this.selectOutBalanceWayFragment = selectOutBalanceWayFragment;
	}

	@Override
	public void onSure() {
		// Both buttons close the dialog through the fragment field, so that field must refer to
		// this dialog.
		selectOutBalanceWayFragment.bindAccountDialog.dismiss();
		selectOutBalanceWayFragment.openActivity(BoundAccountFragment.class, null);
	}
	
	@Override
	public void onCancel() {
		selectOutBalanceWayFragment.bindAccountDialog.dismiss();
	}

}
