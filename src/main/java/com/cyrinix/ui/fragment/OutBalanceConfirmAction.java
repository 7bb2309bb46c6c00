/*
 * Both buttons close the dialog held in SelectOutBalanceWayFragment.confirmDialog. Only confirm
 * then calls submitWithdraw, so the dialog is already dismissed when the submission starts.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

/**
 * Withdrawal confirmation dialog; confirming submits the withdrawal for the given amount.
 */
class OutBalanceConfirmAction extends  BankInfoConfirmDialog{

	private final SelectOutBalanceWayFragment selectOutBalanceWayFragment;
	/**
	 * Whole amount captured when the dialog is built; it does not change while the dialog is open.
	 */
	private final int withdrawAmount;
	
	OutBalanceConfirmAction(SelectOutBalanceWayFragment selectOutBalanceWayFragment,Context context, String bankCardText, String holderNameText, String bankNameText, String sureText, String cancelText,int withdrawAmount) {
		super(selectOutBalanceWayFragment,context, bankCardText, holderNameText, bankNameText, sureText, cancelText);
		this.selectOutBalanceWayFragment = selectOutBalanceWayFragment;
		this.withdrawAmount = withdrawAmount;
	}

	@Override
	public void onSureClicked() {
		selectOutBalanceWayFragment.confirmDialog.dismiss();
		selectOutBalanceWayFragment.submitWithdraw(withdrawAmount);
	}
	
	
	@Override
	public void onCancelClicked() {
		selectOutBalanceWayFragment.confirmDialog.dismiss();
	}

}
