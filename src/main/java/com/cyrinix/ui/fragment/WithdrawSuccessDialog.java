/*
 * Notice shown after a successful withdrawal, reaching the fragment through the task that created
 * it. Confirming dismisses extraDialog and opens the wallet screen; cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class WithdrawSuccessDialog extends NoticeDialog{
	
	final OutMoneyInBankTask task;

	WithdrawSuccessDialog(OutMoneyInBankTask task, Context context, String string, String string2, String string3) {
		super(context, string, string2, string3);
		this.task=task;
	}

	@Override
	public void onSure() {
		
		
		task.fragment.extraDialog.dismiss();
		
		task.fragment.openActivity(UserWalletFragment.class, null);
	}

	@Override
	public void onCancel() {
		task.fragment.extraDialog.dismiss();
	}
}
