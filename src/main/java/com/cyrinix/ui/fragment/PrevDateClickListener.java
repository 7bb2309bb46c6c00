package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 上一天点击事件
 */
class PrevDateClickListener implements View.OnClickListener{
	
	/** The fragment. */
	final SelectTimeOfRoomFragment fragment;

	/**
	 * Instantiates a new prev date click listener.
	 *
	 * @param fragment the fragment
	 */
	PrevDateClickListener(SelectTimeOfRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Does nothing at the first date. Reaching index 0 disables the previous button, and
		// moving back enables the next button.
		if(fragment.currentPosition>0){
			fragment.currentPosition--;
			//修改按钮
			if(fragment.currentPosition <= 0)
				fragment.preTimeView.setEnabled(false);
			if(fragment.currentPosition < fragment.dateList.size()-1){
				fragment.afterTimeView.setEnabled(true);
			}
			//日期
			String selectedDate = fragment.dateList.get(fragment.currentPosition);
			// Dates are expected as yyyy-MM-dd. Fewer than three parts would throw here.
			String[] elements = selectedDate.split("-");
			String time = elements[0] + "年" + elements[1] + "月" + elements[2] + "日";
			fragment.dateView.setText(time);
			//显示时间提示文本
			fragment.dayOfWeekView.setText(fragment.getDayOfWeekName(selectedDate));
			//清空已选时间
			fragment.selectedTimeView.setText("");
			//清空预约课时
			fragment.hourCountView.setText("");
			//清空预约学时
			fragment.selectedHours = 0.0;
			// The selected time and hours are cleared before loadSchedule runs for the new
			// date.
			fragment.loadSchedule();
		}
	}
}
