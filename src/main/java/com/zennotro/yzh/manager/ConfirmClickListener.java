/*
 * Click listener that passes each click to its PopupHelper's onConfirm, so the helper's subclass
 * handles the confirm button.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {


	/**
	 * 隐式成员
	 */
	final PopupHelper owner;

	/**
	 * 构造
	 * @param _owner
	 */
	ConfirmClickListener(PopupHelper _owner) {
		this.owner = _owner;
	} 

	/**
	 * 回调
	 */
	@Override
	public void onClick(View v) {
		owner.onConfirm();
	}

}
