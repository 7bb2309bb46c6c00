/*
 * Moves the change-time screen to the next entry of fragment.dateList, updating the day buttons
 * and the date and weekday labels, clearing the chosen time and duration, then reloading the
 * coach's schedule for that day.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class NextDayClickListener implements View.OnClickListener {
    final ChangeTimeFragmentCoach2 fragment;

    NextDayClickListener(ChangeTimeFragmentCoach2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens on the last date; reaching it disables the next button, and moving past
        // index 0 enables the previous one.
        if (fragment.currentSelection != fragment.dateList.size() - 1) {
            fragment.currentSelection++;
            if (fragment.currentSelection > 0) {
                fragment.preDayView.setEnabled(true);
            }
            if (fragment.currentSelection >= fragment.dateList.size() - 1) {
                fragment.nextDayView.setEnabled(false);
            }
            String dateStr = fragment.dateList.get(fragment.currentSelection);
            String[] dateNum = dateStr.split("-");
            // Dates are dash-separated year, month and day, rebuilt with year, month and day
            // markers; a string with fewer than three parts would throw here.
            String dateStr1 = dateNum[0] + "年" + dateNum[1] + "月"
                    + dateNum[2] + "日";
            fragment.dateView.setText(dateStr1);
            fragment.weekView.setText(fragment.getWeekdayName(dateStr));
            fragment.changeTimeView.setText("");
            fragment.durationHours = 0;
            fragment.loadCoachSchedule();
        }
    }

}
