/*
 * Builds one time-grid cell for ChangeTimeFragmentDw per WorkTime entry, with background and text
 * colour set by the entry's numeric status. Each cell's label is the entry's time rewritten as
 * hours:minutes. Building a cell also writes into the fragment: the view goes into timeViewMap
 * under its position, which ChangeOrderTimeTask2 later reads for the start time, and unavailable
 * positions go into blockedPositions.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.util.display.ScreenUtil;
import com.zennotro.yzh.util.DensityUtil;

import java.util.List;

class TimeSlotAdapter2 extends BaseAdapter
{
	final ChangeTimeFragmentDw fragment;

	TimeSlotAdapter2(ChangeTimeFragmentDw changeTimeFragment, List<WorkTime> workTimes)
	{
		this.fragment = changeTimeFragment;
		this.workTimes = workTimes;
		// Cell height is one sixth of the screen width less 20dp, in integer pixels: a 1080 px
		// screen with 20dp at 60 px gives 1020 / 6 = 170.
		this.itemSize = ((ScreenUtil.getScreenWidth(changeTimeFragment.activityContext) - DensityUtil.dip2px(20, changeTimeFragment
				.getApplicationContext())) / 6);
	}

	private List<WorkTime> workTimes;

	private int itemSize;

	public int getCount()
	{
		return this.workTimes.size();
	}

	public Object getItem(int position)
	{
		// Returns the boxed position rather than the WorkTime.
		return Integer.valueOf(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Views are inflated fresh each time and convertView is ignored, so every call
		// re-registers the position in timeViewMap and blockedPositions.
		TextView timeView = (TextView) View.inflate(this.fragment.activityContext,
				R.layout.item_gv_select_time_fragment, null);

		timeView
				.setLayoutParams(new AbsListView.LayoutParams(-1, this.itemSize));
		WorkTime workTime = (WorkTime) this.workTimes.get(position);

		// The status must be a numeric string, or parseInt throws. Statuses 2 to 4 mark a slot as
		// unavailable by recording its position in blockedPositions.
		switch (Integer.parseInt(workTime
				.getStatus()))
		{
		case 1:
			// Status 1 leaves the slot out of blockedPositions; entries flagged as tomorrow get
			// their own background.
			if (workTime.isTomorrow())
			{
				timeView.setBackgroundResource(R.drawable.worktime_normal_secondday);
			}
			else
			{
				timeView.setBackgroundResource(R.drawable.worktime_normal);
			}

			timeView.setTextColor(this.fragment.getResources().getColor(
					R.color.white));
			break;
		case 2:
			timeView
					.setBackgroundResource(R.drawable.worktime_connot_select);
			timeView.setClickable(false);
			timeView.setTextColor(this.fragment.getResources().getColor(
					R.color.my_gray_item_text));
			this.fragment.blockedPositions.add(Integer.valueOf(position));
			break;
		case 3:
			timeView.setBackgroundResource(R.drawable.smile);
			timeView.setTextColor(this.fragment.getResources().getColor(
					R.color.my_gray_item_text));
			this.fragment.blockedPositions.add(Integer.valueOf(position));
			break;
		case 4:
			timeView.setBackgroundResource(R.drawable.smile);//背景为笑脸
			timeView.setTextColor(this.fragment.getResources().getColor(
					R.color.my_gray_item_text));//颜色为灰色
			this.fragment.blockedPositions.add(Integer.valueOf(position));
			break;
		// Any other status keeps the inflated layout's defaults and is not blocked.
		default:
			break;
		}
		String timeString = workTime.getTime();
		// The time must have at least four characters, so 0930 becomes 09:30; a shorter string
		// throws.
		timeView.setText(timeString.substring(0, 2) + ":"
				+ timeString.substring(2, 4));
		// Using the position as the view id lets the click handlers map a view back to its slot.
		timeView.setId(position);
		this.fragment.timeViewMap.put(Integer.valueOf(position), timeView);
		return timeView;
	}
}
