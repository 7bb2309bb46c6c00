/*
 * Click listener that passes each click to its DatePopupWindow's onCancel, so that window handles
 * its cancel button.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class DateCancelClickListener implements android.view.View.OnClickListener {
	
	/**
	 * 隐式成员
	 */
	final DatePopupWindow owner;
	
	/**
	 * 构造
	 * @param owner
	 */
	DateCancelClickListener(DatePopupWindow owner) {
		this.owner = owner;
	}

	/**
	 * 回调
	 */
	@Override
	public void onClick(View v) {
		owner.onCancel();
	}

}
