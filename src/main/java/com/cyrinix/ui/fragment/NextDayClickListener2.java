/*
 * Moves ChangeTimeFragmentDw to the next date in dateList and updates the screen for it. The
 * previous and next arrows are enabled or disabled to match the new index, and the date is shown
 * as 年/月/日 with its weekday notice. The chosen time and duration are then cleared and the schedule
 * reloaded; a tap on the last date does nothing.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class NextDayClickListener2 implements View.OnClickListener {

	final ChangeTimeFragmentDw fragment;

	NextDayClickListener2(ChangeTimeFragmentDw fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.selectedDateIndex < fragment.dateList.size() - 1) {
			fragment.selectedDateIndex++;
			if (fragment.selectedDateIndex > 0) {
				fragment.preTimeView.setEnabled(true);
			}
			if (fragment.selectedDateIndex >= fragment.dateList.size() - 1) {
				fragment.afterTimeView.setEnabled(false);
			}
			String selectedDate = fragment.dateList.get(fragment.selectedDateIndex);
			String[] dates = selectedDate.split("-");
			// The year-month-day string is split on "-" and rebuilt with 年, 月 and 日 between its
			// parts.
			String dateStr = dates[0] + "年" + dates[1] + "月"
					+ dates[2] + "日";
			fragment.dateView.setText(dateStr);
			fragment.weekDayView.setText(fragment
					.showPrimaryNotice(selectedDate));
			fragment.newTimeView.setText("");
			fragment.selectedDuration = 0.0;
			// loadWorkSchedule rebuilds the grid for the new date after the previous choice has
			// been cleared.
			fragment.loadWorkSchedule();
		}
	}

}
