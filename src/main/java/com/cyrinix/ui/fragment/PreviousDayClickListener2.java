/*
 * Moves a ChangeTimeFragmentUser one entry back in dateList when tapped, and does nothing at index
 * 0. It disables the previous-day button on reaching the start and re-enables the next-day button.
 * It relabels the date and weekday from the year-month-day entry, then clears the time text and
 * duration before reloading the schedule.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class PreviousDayClickListener2 implements View.OnClickListener {

	final ChangeTimeFragmentUser fragment;
	PreviousDayClickListener2(ChangeTimeFragmentUser fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.dayIndex != 0) {
			fragment.dayIndex--;
			if (fragment.dayIndex <= 0) {
				fragment.preDayView.setEnabled(false);
			}
			if (fragment.dayIndex < (fragment.dateList.size() - 1)) {
				fragment.afterDayView.setEnabled(true);
			}

			// 调节显示的日期
			String baseDay = fragment.dateList.get(fragment.dayIndex);
			String[] dateArr = baseDay.split("-");
			String string = dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日";

			fragment.dateView.setText(string);
			fragment.weekDayView.setText(fragment.showPrimaryNotice(baseDay));
			fragment.changeTimeView.setText("");
			fragment.selectedDuration = 0;
			fragment.loadCoachSchedule();
		}
	}

}
