/*
 * Renders each WorkTime as a cell in the fragment's time grid and colours it by status and by
 * whether it falls on the next day. Cells that cannot be chosen are recorded in
 * fragment.unavailablePositions, and every cell is stored in fragment.timeTextViews under its
 * position, so the fragment can find cells later.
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

/**
 * 时间段适配器.
 */
class TimeSlotAdapter5 extends BaseAdapter{
	
	/** 时间段列表. */
	private List<WorkTime> times;
	
	/** The fragment. */
	final SelectTimeFragment fragment;
	
	/** Cell width. */
	private int cellWidth;

	/**
	 * Instantiates a new time slot adapter.
	 *
	 * @param fragment the fragment
	 * @param times the times
	 */
	TimeSlotAdapter5(SelectTimeFragment fragment, List<WorkTime> times) {
		this.fragment = fragment;
		this.times = times;
		// The cell height is one sixth of the screen width less 20dp, using integer division. For
		// example, a 1080px screen at 3x density gives (1080 - 60) / 6 = 170px.
		cellWidth = (ScreenUtil.getScreenWidth(fragment.activityContext) - DensityUtil.dip2px(20, fragment.getApplicationContext())) / 6;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return times.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the WorkTime.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and a new view is inflated on every call.
		TextView view = (TextView)View.inflate(fragment.activityContext, R.layout.item_gv_select_time_fragment, null);
		AbsListView.LayoutParams absLayout = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,cellWidth);
		view.setLayoutParams(absLayout);
		
		WorkTime workTime = times.get(position);
		// The status must be a numeric string; null or non-digits throw. Status 1 is selectable, 2
		// and 4 are unavailable, 3 depends on ownership, and any other value keeps the layout
		// defaults.
		switch (Integer.parseInt(workTime.getStatus())) {
		case 1:
			if (workTime.isTomorrow()) {
				view.setBackgroundResource(fragment.drawableMap.get("type_nomal_secondday"));
			} else {
				view.setBackgroundResource(fragment.drawableMap.get("type_nomal"));
			}
			view.setTextColor(fragment.getResources().getColor(R.color.white));
			break;
		case 2:
			view.setBackgroundResource(fragment.drawableMap.get("type_cannot_selected"));
			view.setClickable(false);
			view.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
			//添加到不可选索引集合
			fragment.unavailablePositions.add(position);
			break;
		case 3:
			//本人预约的时间段按可选显示
			if (workTime.isOwner()) {
				if (workTime.isTomorrow()) {
					view.setBackgroundResource(fragment.drawableMap.get("type_nomal_secondday"));
				} else {
					view.setBackgroundResource(fragment.drawableMap.get("type_nomal"));
				}
				view.setTextColor(fragment.getResources().getColor(R.color.white));
			} else {
				view.setBackgroundResource(R.drawable.smile);
				view.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
				//添加到不可选索引集合
				fragment.unavailablePositions.add(position);
			}
			break;
		case 4:
			view.setBackgroundResource(R.drawable.smile);
			view.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
			//添加到不可选索引集合
			fragment.unavailablePositions.add(position);
			break;
		default:
			break;
		}
		String time = workTime.getTime();
		// Formats "HHmm" as "HH:mm", e.g. "0430" becomes "04:30"; the time needs at least four
		// characters.
		view.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
		// The view id and the timeTextViews key both use the position, so the fragment can map a
		// cell back to its WorkTime.
		view.setId(position);
		fragment.timeTextViews.put(position, view);
		return view;
	}
}
