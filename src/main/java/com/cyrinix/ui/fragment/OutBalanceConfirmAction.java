package com.cyrinix.ui.fragment;

import android.content.Context;

/**
 * Withdrawal confirmation dialog; confirming submits the withdrawal for the given balance type.
 */
class OutBalanceConfirmAction extends  BankInfoConfirmDialog{

	private final SelectOutBalanceWayFragment selectOutBalanceWayFragment;
	private final int balanceType;
	
	OutBalanceConfirmAction(SelectOutBalanceWayFragment selectOutBalanceWayFragment,Context context, String accountType, String payeeAccount, String accountName, String openBank, String money,int balanceType) {
		super(selectOutBalanceWayFragment,context, accountType, payeeAccount, accountName, openBank, money);
		this.selectOutBalanceWayFragment = selectOutBalanceWayFragment;
		this.balanceType = balanceType;
	}

	@Override
	public void onSureClicked() {
		// The dialog is dismissed before submitting so it cannot be confirmed twice.
		selectOutBalanceWayFragment.confirmDialog.dismiss();
		selectOutBalanceWayFragment.submitWithdraw(balanceType);
	}
	
	
	@Override
	public void onCancelClicked() {
		selectOutBalanceWayFragment.confirmDialog.dismiss();
	}

}
