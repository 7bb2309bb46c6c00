/*
 * Backs the dance grid, whose codes start with 6 and which initData stores in danceList with "600"
 * at the front. Selection is tracked in a boolean array indexed like danceList. chiceState flips
 * an entry and updates the owner's selectedList to match. getView looks up each code in the
 * owner's coachTypeData to set the icon and text, and shows the tick only for selected positions.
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

public class DanceAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public DanceAdpter(AddMoreIconFragment addMoreIconFragment,
				Context context) {
			this.addMoreIconFragment = addMoreIconFragment;
			// Sized from danceList at construction, so the list must be fully filled before this
			// adapter is built; three codes give three false entries.
			isChice = new boolean[addMoreIconFragment.danceList.size()];
			for (int i = 0; i < addMoreIconFragment.danceList.size(); i++) {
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
			// Adds the code on a tick and removes equal entries on an untick, so selectedList
			// follows the visible state. Position 0 holding "600" adds "600" on the first call.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.danceList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.danceList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Equivalent to danceList.size(), since a size can never be below zero.
			return addMoreIconFragment.danceList.size() > 0 ? addMoreIconFragment.danceList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.danceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * The holder lives in a field rather than a local and is replaced on every getView call.
		 */
		DanceViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new DanceViewHolder(this);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.check = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.text = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (DanceViewHolder) convertView.getTag();
			}
			// A code without an entry in allCoachTypes leaves the chained get operating on null,
			// so every listed code needs a catalog entry.
			String coachTypeCode = addMoreIconFragment.danceList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.icon);
			holder.text.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Both branches set visibility so that a reused cell never keeps the tick of the
			// position it showed before.
			if (isChice[position]) {
				holder.check.setVisibility(View.VISIBLE);
			} else {
				holder.check.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
