/*
 * Date and time picker popup for the order's start time. Confirming copies the picker's date, hour
 * and minute into the fragment's dateText, hourText and minuteText and shows them as "date
 * hour:minute" in startTimeView. Cancelling only closes the popup through the fragment's timePopup
 * field.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.DatePopupWindow;

class TimeSelectDialog extends DatePopupWindow {
    final MakeFreeRideOrderFragment fragment;

    TimeSelectDialog(MakeFreeRideOrderFragment fragment, Context context, int i, int width, int height) {
        super(context, i, width, height);
        this.fragment = fragment;
    }

    @Override
    public void onSelect() {
        fragment.dateText = fragment.timePickerHelper.getSelectedProvince();
        // An empty hour or minute is replaced by "00"; for example, a chosen date d with hour "08"
        // and no minute shows as "d 08:00".
        fragment.hourText = "".equals(fragment.timePickerHelper.getSelectedCity()) ? "00" : fragment.timePickerHelper.getSelectedCity();
        fragment.minuteText = "".equals(fragment.timePickerHelper.getFormattedResult()) ? "00" : fragment.timePickerHelper.getFormattedResult();
        fragment.startTimeView.setText(fragment.dateText + " " + fragment.hourText + ":" + fragment.minuteText);
        fragment.timePopup.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.timePopup.dismiss();
    }
}
