/*
 * Turns the year, month and day chosen in the date popup into the fragment's birthDate and a
 * zero-padded display text, then closes the popup; cancelling only closes it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.PopupHelper;

import java.util.Date;

class BirthdayPickerDialogListener extends PopupHelper {

	final UserInfoEditFragment fragment;


	BirthdayPickerDialogListener(UserInfoEditFragment fragment, Context context, int height,
								 int width, int gravity) {
		super(context, height, width, gravity);
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {

		String yearStr = fragment.popupHelper.getYear();
		String monthStr = fragment.popupHelper.getMonth();
		String dayStr = fragment.popupHelper.getDay();
		if (monthStr == null || "".equals(monthStr)) {
			monthStr = "1";
		}
		if (dayStr == null || "".equals(dayStr)) {
			dayStr = "1";
		}
		// Month and day default to 1 when empty, but the year has no default and must parse as an
		// integer. Month becomes zero-based and year becomes an offset from 1900, as the Date
		// constructor expects.
		int month = Integer.parseInt(monthStr) - 1;
		int day = Integer.parseInt(dayStr);
		int year = Integer.parseInt(yearStr) - 1900;

		fragment.birthDate = new Date(year, month, day);

		String monthStart = "";
		// Pads single-digit months: "3" gives month 2, which is incremented back to 3 and shown as
		// "03"; "10" gives 9 and keeps "10".
		if (month < 9) {
			month++;
			monthStart = "0" + month;
		} else {
			monthStart = monthStr;
		}

		String dayStart = "";
		if (day < 10) {
			dayStart = "0" + day;
		} else {
			dayStart = dayStr;
		}

		String dateText = yearStr + "年" + monthStart + "月" + dayStart + "日";
		fragment.birthText.setText(dateText);
		fragment.datePopup.dismiss();

	}

	@Override
	public void onCancel() {
		fragment.datePopup.dismiss();
	}

}
