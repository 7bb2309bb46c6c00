/*
 * Feeds the grid of half-hour slots in SetOneDayWordTimeFragment. It reads the fragment's
 * timeSlotItems list directly on every call, so changes to that list appear after
 * notifyDataSetChanged. Each cell shows the item's text, and its background colour is chosen from
 * the item's status.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

class WorkTimeAdapter extends BaseAdapter {
	/**
	 * The holder field is reused for every getView call and only points at the holder of the view
	 * currently being bound.
	 */
	WorkTimeViewHolder holder = null;

	WorkTimeAdapter(SetOneDayWordTimeFragment fragment) {
		this.fragment = fragment;
	}

	final SetOneDayWordTimeFragment fragment;

	@Override
	public int getCount() {
		// timeSlotItems must be non-null whenever the grid asks for its count.
		return fragment.timeSlotItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.timeSlotItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated only when there is no recycled view. Its holder is stored as
			// the tag so that recycled views skip findViewById.
			convertView = View.inflate(fragment.activityContext, R.layout.set_one_day_time_time,
					null);
			holder = new WorkTimeViewHolder(fragment);
			holder.text = (TextView) convertView.findViewById(R.id.set_one_day_work_time_text);
			convertView.setTag(holder);
		} else {
			holder = (WorkTimeViewHolder) convertView.getTag();
		}
		holder.text.setText(fragment.timeSlotItems.get(position).getText());
		// Status 4 uses the gary colour, 1 uses green, and 2 uses red. Any other value falls back
		// to gary.
		if (fragment.timeSlotItems.get(position).getStatus() == 4) {
			holder.text.setBackgroundColor(fragment.activityContext.getResources().getColor(
					R.color.MyGridView_gary));
		} else if (fragment.timeSlotItems.get(position).getStatus() == 1) {
			holder.text.setBackgroundColor(fragment.activityContext.getResources().getColor(
					R.color.MyGridView_green));
		} else if (fragment.timeSlotItems.get(position).getStatus() == 2) {
			holder.text.setBackgroundColor(fragment.activityContext.getResources().getColor(
					R.color.MyGridView_red));
		} else {
			holder.text.setBackgroundColor(fragment.activityContext.getResources().getColor(
					R.color.MyGridView_gary));// 设置背景色
		}
		return convertView;
	}
}
