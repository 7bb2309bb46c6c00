package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 下一天点击事件.
 */
class NextDateClickListener2 implements View.OnClickListener{
	
	/** The fragment. */
	final SelectTimeOfRoomFragment fragment;

	/**
	 * Instantiates a new next date click listener2.
	 *
	 * @param fragment the fragment
	 */
	NextDateClickListener2(SelectTimeOfRoomFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing at the last date. Reaching the last index disables the next button, and any
		// index above 0 enables the previous button.
		if(fragment.currentPosition<fragment.dateList.size()-1){
			fragment.currentPosition++;
			//修改按钮
			if(fragment.currentPosition> 0)
				fragment.preTimeView.setEnabled(true);
			if(fragment.currentPosition >= fragment.dateList.size()-1){
				fragment.afterTimeView.setEnabled(false);
			}
			//日期
			String selectedDate = fragment.dateList.get(fragment.currentPosition);
			// Dates are expected as yyyy-MM-dd. Fewer than three parts would throw here.
			String[] elements = selectedDate.split("-");
			String time = elements[0] + "年" + elements[1] + "月" + elements[2] + "日";
			fragment.dateView.setText(time);
			//显示主要提示文本
			fragment.dayOfWeekView.setText(fragment.getDayOfWeekName(selectedDate));
			//清空已选时间
			fragment.selectedTimeView.setText("");
			//清空预约课时
			fragment.hourCountView.setText("");
			//清空预约学时
			fragment.selectedHours = 0.0;
			// The selection is reset before loadSchedule runs, so hours from the previous date
			// are not carried over.
			fragment.loadSchedule();
		}
	}
}
