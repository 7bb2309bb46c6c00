/*
 * Handles a tap on the add-balance screen by resetting the app-wide havaAddNum to 0 and then
 * calling finishWithAnimation on SelectAddBalanceWayFragment.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class AddBalanceZeroClickListener implements View.OnClickListener{

	private final SelectAddBalanceWayFragment selectAddBalanceWayFragment;
	
	AddBalanceZeroClickListener(SelectAddBalanceWayFragment selectAddBalanceWayFragment){
		this.selectAddBalanceWayFragment = selectAddBalanceWayFragment;
	}

	@Override
	public void onClick(View v) {
		selectAddBalanceWayFragment.app.havaAddNum = 0;
		selectAddBalanceWayFragment.finishWithAnimation();
		
	}
	
}
