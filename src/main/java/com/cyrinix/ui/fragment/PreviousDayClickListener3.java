/*
 * Moves the date shown in the fragment back one day and reloads its schedule; at index 0 it does
 * nothing. The steps are the same as moving forward. It updates the date and weekday labels,
 * clears the chosen time and duration, and shows two notices only when both checked notices are
 * false. Finally it calls loadSchedule with those two flags.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 前一天onClick事件
 */
class PreviousDayClickListener3 implements View.OnClickListener {

	final ChangeTimeFragmentUserWithDwInfo fragment;

	PreviousDayClickListener3(ChangeTimeFragmentUserWithDwInfo changeTimeFragmentUserWithDwInfo) {
		fragment = changeTimeFragmentUserWithDwInfo;
	}

	@Override
	public void onClick(View v) {
		if (!(fragment.selectedDayIndex == 0)) {
			fragment.selectedDayIndex = fragment.selectedDayIndex - 1;
			String dateStr = fragment.dateList.get(fragment.selectedDayIndex);
			String[] tempRegex = dateStr.split("-");
			fragment.dateView
					.setText(tempRegex[0] + "年" + tempRegex[1] + "月" + tempRegex[2] + "日");
			fragment.dayOfWeekView.setText(fragment.showPrimaryNotice(dateStr));
			fragment.changeTimeView.setText("");
			fragment.duration = 0;

			boolean needNotice2 = fragment.showQuinaryNotice(dateStr);
			boolean needNotice3 = fragment.showQuaternaryNotice(dateStr);

			if ((!needNotice3) && (!needNotice2)) {
				fragment.showSecondaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
				fragment.showTertiaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
			}

			fragment.loadSchedule(needNotice2, needNotice3);
		}
	}

}
