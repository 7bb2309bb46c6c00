/*
 * Moves the change-time screen back one entry in fragment.dateList, mirroring NextDayClickListener
 * for the buttons, labels, cleared selection and schedule reload.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class PrevDayClickListener implements View.OnClickListener {
    final ChangeTimeFragmentCoach2 fragment;

    PrevDayClickListener(ChangeTimeFragmentCoach2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored at index 0; arriving there disables the previous button, and any step back
        // re-enables the next button.
        if (fragment.currentSelection != 0) {
            fragment.currentSelection--;
            if (fragment.currentSelection <= 0) {
                fragment.preDayView.setEnabled(false);
            }
            if (fragment.currentSelection < fragment.dateList.size() - 1) {
                fragment.nextDayView.setEnabled(true);
            }
            String dateStr = fragment.dateList.get(fragment.currentSelection);
            String[] dateNum = dateStr.split("-");
            String dateStr1 = dateNum[0] + "年" + dateNum[1] + "月"
                    + dateNum[2] + "日";
            fragment.dateView.setText(dateStr1);
            fragment.weekView.setText(fragment.getWeekdayName(dateStr));
            // The old selection belongs to another day, so the summary text and durationHours
            // reset before loadCoachSchedule refreshes the slots.
            fragment.changeTimeView.setText("");
            fragment.durationHours = 0;
            fragment.loadCoachSchedule();
        }
    }

}
