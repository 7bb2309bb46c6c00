/*
 * Moves a ChangeTimeFragmentUser one entry forward in dateList when tapped, and does nothing on
 * the last entry. It re-enables the previous-day button and disables the next-day button on
 * reaching the end. It then relabels the date and weekday, clears the chosen time and reloads the
 * schedule.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class NextDayClickListener3 implements View.OnClickListener {

	final ChangeTimeFragmentUser fragment;
	NextDayClickListener3(ChangeTimeFragmentUser fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.dayIndex != (fragment.dateList.size() - 1)) {
			fragment.dayIndex++;
			if (fragment.dayIndex > 0) {
				fragment.preDayView.setEnabled(true);
			}
			if (fragment.dayIndex >= (fragment.dateList.size() - 1)) {
				fragment.afterDayView.setEnabled(false);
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
