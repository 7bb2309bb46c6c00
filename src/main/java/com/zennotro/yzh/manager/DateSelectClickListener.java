/*
 * Forwards each confirm-button click to the DatePopupWindow it was built with by calling its
 * onSelect.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class DateSelectClickListener implements View.OnClickListener {
	private final DatePopupWindow popupWindow;

	DateSelectClickListener(DatePopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.onSelect();
	}
}
