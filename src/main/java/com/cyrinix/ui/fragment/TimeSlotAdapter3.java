/*
 * Feeds a grid with one TextView per WorkTime, styled by slot status and whether the slot falls on
 * the next day. Each built view is stored in the fragment's timeViewMap under its position, where
 * ChangeOrderTimeTask3 reads the selected slot's text. Positions that cannot be chosen are added
 * to the fragment's tempPositions.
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

class TimeSlotAdapter3 extends BaseAdapter {
	
	final ChangeTimeFragmentUser fragment;
	
	private List<WorkTime> workTimes;
	private int itemHeight;

	TimeSlotAdapter3(ChangeTimeFragmentUser changeTimeFragmentUser, List wts) {
		fragment = changeTimeFragmentUser;
		workTimes = wts;
		// Item height is the screen width minus 20dp, split six ways. For example, a 1080px screen
		// at density 3 gives (1080 - 60) / 6 = 170px.
		itemHeight = (ScreenUtil.getScreenWidth(fragment.activityContext) - DensityUtil.dip2px(20,
				fragment.getApplicationContext())) / 6;// 每个item高度
	}

	@Override
	public int getCount() {
		return workTimes.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position, not the WorkTime.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused.
		TextView tv = (TextView) View.inflate(fragment.activityContext,
				R.layout.item_gv_select_time_fragment, null);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
		tv.setLayoutParams(lp);
		WorkTime wt = workTimes.get(position);
		// Status must be a numeric string or parseInt throws. Status 2 is unclickable, 3 looks
		// available only when owned by this order, and 4 is greyed out.
		switch (Integer.parseInt(wt.getStatus())) {
		case 1:

			if (wt.isTomorrow()) {
				tv.setBackgroundResource(fragment.drawableMap
						.get("type_nomal_secondday"));
			} else {
				tv.setBackgroundResource(fragment.drawableMap
						.get("type_nomal"));
			}
			tv.setTextColor(fragment.getResources().getColor(
					R.color.white));
			break;
		case 2:

			tv.setBackgroundResource(fragment.drawableMap
					.get("type_cannot_selected"));

			tv.setClickable(false);
			tv.setTextColor(fragment.getResources().getColor(
					R.color.my_gray_item_text));
			fragment.tempPositions.add(position);
			break;
		case 3:

			if (wt.isOwner()) {
				// 本订单占用
				if (wt.isTomorrow()) {
					tv.setBackgroundResource(fragment.drawableMap
							.get("type_nomal_secondday"));
				} else {
					tv.setBackgroundResource(fragment.drawableMap
							.get("type_nomal"));
				}
				tv.setTextColor(fragment.getResources().getColor(
						R.color.white));
			} else {
				tv.setBackgroundResource(R.drawable.smile);
				tv.setTextColor(fragment.getResources().getColor(
						R.color.my_gray_item_text));
				fragment.tempPositions.add(position);
			}
			break;
		case 4:
			tv.setBackgroundResource(R.drawable.smile);
			tv.setTextColor(fragment.getResources().getColor(
					R.color.my_gray_item_text));
			fragment.tempPositions.add(position);
			break;
		default:
			break;
		}

		String time = wt.getTime();

		// time must be "HHmm" with at least four characters. For example, "0930" is shown as
		// "09:30".
		tv.setText(time.substring(0, 2) + ":" + time.substring(2, 4));

		// The view id equals its position, matching its key in timeViewMap.
		tv.setId(position);
		fragment.timeViewMap.put(position, tv);
		return tv;
	}
}
