/*
 * Moves the time-selection screen forward one day in dateList and redraws it for that day. It
 * advances currentDayIndex, toggles the previous and next buttons, and shows the date and its
 * notice text. It then clears the selected time, the hour count and the duration, and reloads the
 * slot grid.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class NextDateClickListener implements OnClickListener {
	
	final SelectTimeFragment fragment;

	NextDateClickListener(SelectTimeFragment fragment) {
		
		this.fragment=fragment;
		
	}

	@Override
	public void onClick(View v) {
		
		// Does nothing on the last day, so currentDayIndex never passes dateList.size() - 1.
		if (fragment.currentDayIndex < fragment.dateList.size() - 1)
		{
			
			fragment.currentDayIndex++;
			
			if (fragment.currentDayIndex > 0) {
				
				fragment.preTimeView.setEnabled(true);
			}
			
			if (fragment.currentDayIndex >= fragment.dateList.size() - 1) {
				
				fragment.afterTimeView.setEnabled(false);
			}
			
			String date = fragment.dateList.get(fragment.currentDayIndex);
			// Each dateList entry must split into at least three dash-separated parts: year, month
			// and day.
			String[] arr = date.split("-");
			String dateStr = arr[0] + "年" + arr[1] + "月" + arr[2] + "日";
			
			fragment.dateView.setText(dateStr);
			
			String primaryStr = fragment.showPrimaryNotice(date);
			fragment.dayOfWeekView.setText(primaryStr);
			//更换日期时清空学时区和时间区文本
			fragment.selectedTimeView.setText("");
			fragment.hourCountView.setText("");
			fragment.duration=0;

			// Same per-day refresh as the previous-date listener: venue lookup when no refresh is due,
			// then the grid reload.
			boolean needRefresh = fragment.ifNewUser(fragment.dateList.get(fragment.currentDayIndex));
			
			if (!needRefresh)// 如果无需刷新，获取地址
			{
				fragment.getClassSite(fragment.dateList.get(fragment.currentDayIndex));
			}
			fragment.loadWorkTimes(needRefresh);// 加载表格
		}
	}
}
