/*
 * Moves the time-selection screen back one day and redraws it, mirroring the next-day listener. It
 * steps currentDayIndex down, toggles the navigation buttons, and shows the date and its notice.
 * It then clears the selection, the hour count and the duration, and reloads the grid.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PreviousDateClickListener implements OnClickListener {
	
	final SelectTimeFragment fragment;

	PreviousDateClickListener(SelectTimeFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {

		// On the first day the click is ignored, so the index never goes below zero.
		if (fragment.currentDayIndex > 0)
		{
			fragment.currentDayIndex--;
			if (fragment.currentDayIndex <= 0) {

				fragment.preTimeView.setEnabled(false);
			}
			if (fragment.currentDayIndex < fragment.dateList.size() - 1) {

				fragment.afterTimeView.setEnabled(true);
			}

			String date = fragment.dateList.get(fragment.currentDayIndex);
			String[] arr = date.split("-");
			String dateStr = arr[0] + "年" + arr[1] + "月" + arr[2] + "日";
			fragment.dateView.setText(dateStr);

			String primaryStr = fragment.showPrimaryNotice(date);
			fragment.dayOfWeekView.setText(primaryStr);
			//更换日期时清空学时区和时间区文本
			fragment.selectedTimeView.setText("");
			fragment.hourCountView.setText("");
			fragment.duration=0;

			// The venue is requested only when no refresh is due; either way the time grid is reloaded
			// for the new day.
			boolean needRefresh = fragment.ifNewUser(fragment.dateList.get(fragment.currentDayIndex));
			
			if (!needRefresh)//如果无需刷新，获取地址
			{
				fragment.getClassSite(fragment.dateList.get(fragment.currentDayIndex));
			}
			fragment.loadWorkTimes(needRefresh);// 加载表格
		}
	}
}
