/*
 * Handles a time wheel popup for SetWorkTimeFragment. Confirm copies the picker's selected value
 * into the TextView given at construction and closes the popup; cancel only closes it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.widget.TextView;

import com.zennotro.yzh.manager.WheelPopupWindow;

class TimeSelectDialog2 extends WheelPopupWindow {
	TimeSelectDialog2(SetWorkTimeFragment fragment, Context context, int firstCode, int secondCode, int thirdCode, TextView textView) {
		super(context,  firstCode,  secondCode,  thirdCode);
		this.fragment = fragment;
		this.textView = textView;
	}
	final SetWorkTimeFragment fragment;
	final TextView textView;
	//选择时间popupWindow的确定按钮处理
	@Override
	public void onSelect() {
		// The chosen time text comes from the picker's getSelectedCity.
		textView.setText(fragment.timePicker.getSelectedCity());
		fragment.timePopup.dismiss();
	}

	@Override
	public void onCancel() {
		fragment.timePopup.dismiss();
	}
}
