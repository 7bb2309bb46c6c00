/*
 * Renders each WorkTime of ChangeTimeFragmentCoach2's grid as a square TextView coloured by its
 * status. Each cell is stored in the fragment's timeViewMap by position, which is where
 * ChangeOrderTimeTask later reads the start time. Cells with status 2 or 4 are also added to the
 * fragment's tempPositions.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.util.DensityUtil;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.util.List;

class TimeSlotAdapter extends BaseAdapter {

	private List<WorkTime> workTimes;

	private int cellHeight;

	final ChangeTimeFragmentCoach2 fragment;

	TimeSlotAdapter(ChangeTimeFragmentCoach2 fragment, List<WorkTime> workTimes) {
		super();
		this.fragment = fragment;
		this.workTimes = workTimes;
		int screenW = ScreenUtil.getScreenWidth(fragment.activityContext);
		int mainLayoutPadding = DensityUtil.dip2px(20, fragment.getApplicationContext());
		// Width left after 20dp of padding; for example, a 1080 px screen at 3x density leaves
		// 1020 px, giving 170 px cells.
		int remainW = screenW - mainLayoutPadding;
		// 每行6个时段
		cellHeight = remainW / 6;
	}

	@Override
	public int getCount() {
		return workTimes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the WorkTime.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every call instead of reusing convertView, so timeViewMap
		// always holds the latest view for each position.
		TextView timeTextView = (TextView) View.inflate(fragment.activityContext, R.layout.item_gv_select_time_fragment, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight);
		timeTextView.setLayoutParams(params);
		WorkTime workTime = workTimes.get(position);
		// The status must be a numeric string. Statuses 1 and 3 share the selectable look, with a
		// next-day variant. Status 2 uses a coach-type icon and is not clickable; status 4 is
		// grey. Any other value gets only its text.
		int status = Integer.parseInt(workTime.getStatus());
		switch (status) {
		case 1:
			if (workTime.isTomorrow()) {
				timeTextView.setBackgroundResource(R.drawable.car_example_11_secondday);
			} else {
				timeTextView.setBackgroundResource(R.drawable.car_example_11);
			}
			timeTextView.setTextColor(fragment.getResources().getColor(
					R.color.white));
			break;
		case 2:
			int coachTypeCoach = workTime.getCoachType();
			int cannotDrawable = fragment.getCannotSelectedIcon(coachTypeCoach);
			timeTextView.setBackgroundResource(cannotDrawable);
			timeTextView.setClickable(false);
			timeTextView.setTextColor(fragment.getResources().getColor(
					R.color.my_gray_item_text));
			fragment.tempPositions.add(position);
			break;
		case 3:
			if (workTime.isTomorrow()) {
				timeTextView.setBackgroundResource(R.drawable.car_example_11_secondday);
			} else {
				timeTextView.setBackgroundResource(R.drawable.car_example_11);
			}
			timeTextView.setTextColor(fragment.getResources().getColor(
					R.color.white));
			break;
		case 4:
			timeTextView.setBackgroundResource(R.drawable.smile);
			timeTextView.setTextColor(fragment.getResources().getColor(
					R.color.my_gray_item_text));
			fragment.tempPositions.add(position);
			break;
		}
		String text = workTime.getTime();
		// The time is stored as HHmm and must have at least four characters; for example, "0830"
		// becomes "08:30".
		text= text.substring(0,2)+":"+text.substring(2,4);
		timeTextView.setText(text);
		timeTextView.setId(position);
		fragment.timeViewMap.put(position, timeTextView);
		return timeTextView;
	}
}
