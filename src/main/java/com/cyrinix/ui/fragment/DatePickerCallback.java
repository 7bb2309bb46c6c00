/*
 * Writes a date chosen in timePopupBuilder into one of three text fields, selected by startType.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.PopupHelper;

class DatePickerCallback extends PopupHelper {
    final CoachCarFragment fragment;

    DatePickerCallback(CoachCarFragment fragment, Context context, int year, int month, int day) {
        super(context, year, month, day);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        String month = this.fragment.timePopupBuilder.getMonth().trim();
        String day = this.fragment.timePopupBuilder.getDay().trim();
        String year = this.fragment.timePopupBuilder.getYear().trim();
        // An empty part is replaced by a default: year 2000, month 01, day 01.
        if(year != null && "".equals(year)) {
            year = "2000";
        }

        if(month != null && "".equals(month)) {
            month = "01";
        }

        if(day != null && "".equals(day)) {
            day = "01";
        }

        // A single-digit month or day is padded, so "3" becomes "03". The year is not padded.
        if(month.length() < 2) {
            month = "0" + month;
        }

        if(day.length() < 2) {
            day = "0" + day;
        }

        // startType selects the target: 1 startDriverText, 2 startTeachText, 3 productionDateText.
        // Any other value writes nothing, but the popup is still dismissed.
        if(this.fragment.startType == 1) {
            this.fragment.startDriverText.setText(year + "\u5e74" + month + "\u6708" + day + "\u65e5");
        } else if(this.fragment.startType == 2) {
            this.fragment.startTeachText.setText(year + "\u5e74" + month + "\u6708" + day + "\u65e5");
        } else if(this.fragment.startType == 3) {
            this.fragment.productionDateText.setText(year + "\u5e74" + month + "\u6708" + day + "\u65e5");
        }

        this.fragment.timePopup.dismiss();
    }

    @Override
    public void onCancel() {
        this.fragment.timePopup.dismiss();
    }
}
