/*
 * Click listener that passes each click to its PopupHelper's onCancel, so the helper's subclass
 * handles the cancel button.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {


	/**
	 * 隐式成员
	 */
	final PopupHelper owner;

	/**
	 * 构造
	 * @param _owner
	 */
	CancelClickListener(PopupHelper _owner) {
		this.owner = _owner;
	} 

	/**
	 * 回调
	 */
	@Override
	public void onClick(View v) {
		owner.onCancel();
	}

}
