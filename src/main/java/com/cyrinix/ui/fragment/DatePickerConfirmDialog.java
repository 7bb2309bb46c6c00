/*
 * Date popup whose confirm action writes the selected date into the target TextView as
 * year年month月day日, with month and day padded to two digits, and closes the fragment's start-teach
 * popup; cancel only closes the popup.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.widget.TextView;

import com.zennotro.yzh.manager.PopupHelper;

class DatePickerConfirmDialog extends PopupHelper {
    final CoachYogaFragment fragment;
    final TextView targetView;

    DatePickerConfirmDialog(CoachYogaFragment fragment, Context context, int year, int month, int day, TextView textView) {
        super(context, year, month, day);
        this.fragment = fragment;
        this.targetView = textView;
    }

    @Override
    public void onConfirm() {
        // The values are read from the fragment's pickerPopupHelper rather than from this
        // instance, and are trimmed.
        String month = this.fragment.pickerPopupHelper.getSelectedMonth().trim();
        String day = this.fragment.pickerPopupHelper.getSelectedDay().trim();
        String year = this.fragment.pickerPopupHelper.getSelectedYear().trim();
        // Empty fields default to 2000, 01 and 01, so an untouched picker writes "2000年01月01日".
        if (year != null && "".equals(year)) {
            year = "2000";
        }
        if (month != null && "".equals(month)) {
            month = "01";
        }
        if (day != null && "".equals(day)) {
            day = "01";
        }
        // Single-digit values are zero-padded, e.g. month "3" becomes "03".
        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        this.targetView.setText(year + "年" + month + "月" + day + "日");
        this.fragment.startTeachPopup.dismiss();
    }

    @Override
    public void onCancel() {
        this.fragment.startTeachPopup.dismiss();
    }
}
