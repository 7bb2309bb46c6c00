/*
 * Moves ChangeTimeFragmentDw back to the previous date in dateList. It updates the arrow states,
 * the date and weekday labels, clears the chosen time and duration, and reloads the schedule. A
 * tap on the first date does nothing.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class PreviousDayClickListener implements View.OnClickListener {

	final ChangeTimeFragmentDw fragment;

	PreviousDayClickListener(ChangeTimeFragmentDw fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.selectedDateIndex > 0) {
			fragment.selectedDateIndex--;
			// The previous arrow is disabled once index 0 is reached; the next arrow is re-enabled
			// because moving back always leaves a later date.
			if (fragment.selectedDateIndex <= 0) {
				fragment.preTimeView.setEnabled(false);
			}
			if (fragment.selectedDateIndex < fragment.dateList.size() - 1) {
				fragment.afterTimeView.setEnabled(true);
			}
			String selectedDate = fragment.dateList.get(fragment.selectedDateIndex);
			String[] dates = selectedDate.split("-");
			String dateStr = dates[0] + "年" + dates[1] + "月"
					+ dates[2] + "日";
			fragment.dateView.setText(dateStr);
			fragment.weekDayView.setText(fragment
					.showPrimaryNotice(selectedDate));
			fragment.newTimeView.setText("");
			fragment.selectedDuration = 0.0;
			fragment.loadWorkSchedule();
		}

	}

}
