package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.DatePopupWindow;

class TimeSelectDialog extends DatePopupWindow {
    final MakeFreeRideOrderFragment fragment;

    TimeSelectDialog(MakeFreeRideOrderFragment fragment, Context context, int i, int startYear, int endYear) {
        super(context, i, startYear, endYear);
        this.fragment = fragment;
    }

    @Override
    public void onSelect() {
        // The helper's province, city and result values hold the date, hour and minute here.
        fragment.dateText = fragment.coachPopupHelper.getSelectedProvince();
        // An empty hour or minute falls back to "00", so the text stays in HH:mm form.
        fragment.hourText = "".equals(fragment.coachPopupHelper.getSelectedCity()) ? "00" : fragment.coachPopupHelper.getSelectedCity();
        fragment.minuteText = "".equals(fragment.coachPopupHelper.getFormattedResult()) ? "00" : fragment.coachPopupHelper.getFormattedResult();
        fragment.startTimeView.setText(fragment.dateText + " " + fragment.hourText + ":" + fragment.minuteText);
        // The popup is only dismissed after the start time text is set.
        fragment.timePopup.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.timePopup.dismiss();
    }
}
