/*
 * Supplies cells for the grid of codes starting with 1 and having three characters, taken from
 * foreignList with "100" first when present. Selection lives in a boolean array aligned with
 * foreignList. chiceState toggles one entry, triggers a redraw and updates the shared selectedList
 * on the owning activity. getView inflates or reuses a cell and fills its icon, label and tick
 * from coachTypeData.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;
import com.zennotro.yzh.util.ImageUtil;

public class ForeignAdpter extends BaseAdapter {
	private Context context;
	// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
	private boolean[] isChice;
	final AddMoreIconFragment addMoreIconFragment; 

	public ForeignAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
		this.addMoreIconFragment = addMoreIconFragment;
		// The array takes its length from foreignList at construction time and never resizes, so
		// the list has to be complete first; two codes give [false, false].
		isChice = new boolean[addMoreIconFragment.foreignList.size()];
		for (int i = 0; i < addMoreIconFragment.foreignList.size(); i++) {
			isChice[i] = false;
		}
		this.context = context;
	}

	// item按钮的选中
	public void chiceState(int pos) {
		// 当pos和当前点击的相同时，把状态反过来 true->false false->true
		isChice[pos] = !isChice[pos];
		// 通知更新UI
		this.notifyDataSetChanged();
		// Mirrors the toggle into selectedList: ticked adds the code, unticked removes entries
		// equal to it. For example, ticking "103" twice adds it and then removes it.
		if (isChice[pos]) {
			addMoreIconFragment.selectedList.add(addMoreIconFragment.foreignList.get(pos));
		} else {
			for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
				if (addMoreIconFragment.foreignList.get(pos).equals(
						addMoreIconFragment.selectedList.get(j))) {
					addMoreIconFragment.selectedList.remove(j);
				}
			}
		}
	}

	@Override
	public int getCount() {
		// Since a size is never negative, this is always foreignList.size().
		return addMoreIconFragment.foreignList.size() > 0 ? addMoreIconFragment.foreignList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addMoreIconFragment.foreignList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Kept as a field and overwritten on each getView call.
	 */
	ForeignAdapterViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.addmoreicon_itme, null);
			holder = new ForeignAdapterViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_item);
			holder.arrow = (ImageView) convertView.findViewById(R.id.item_yes);
			holder.label = (TextView) convertView.findViewById(R.id.text_item);
			convertView.setTag(holder);
		} else {
			holder = (ForeignAdapterViewHolder) convertView.getTag();
		}
		// Every code must appear in allCoachTypes, with an Integer under coach_type_icon_id and a
		// String under coach_type_desc.
		String coachTypeCode = addMoreIconFragment.foreignList.get(position);
		ImageUtil.showRawImage(addMoreIconFragment.activityContext,
				(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
						.get(coachTypeCode).get("coach_type_icon_id"),
				holder.icon);
		holder.label.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
				.get(coachTypeCode).get("coach_type_desc"));
		// Both branches matter because a reused cell may arrive with the tick still visible.
		if (isChice[position]) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}
}
