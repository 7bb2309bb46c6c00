/*
 * Backs the paint grid, whose list paintList holds the codes beginning with 8, with "800" first
 * when present. A boolean array parallel to paintList marks which cells are ticked. chiceState
 * flips one cell, requests a redraw and applies the change to the owner's selectedList. getView
 * reuses or inflates a cell and binds the icon, description and tick from coachTypeData for that
 * position.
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

public class PaintAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public PaintAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment; 
			// The array length is fixed at construction from paintList.size(), so entries added
			// later would have no slot; ["800", "801"] starts as [false, false].
			isChice = new boolean[addMoreIconFragment.paintList.size()];
			for (int i = 0; i < addMoreIconFragment.paintList.size(); i++) {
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
			// Ticking appends the code to selectedList and unticking removes entries equal to it.
			// For example, toggling position 1 on and then off adds "801" and removes it again.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.paintList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.paintList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// A list size is never below zero, so the result is paintList.size().
			return addMoreIconFragment.paintList.size() > 0 ? addMoreIconFragment.paintList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.paintList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * A single holder field is reused across calls and reassigned before it is read.
		 */
		PaintViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new PaintViewHolder(this);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.selectView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (PaintViewHolder) convertView.getTag();
			}
			// The paint code must be a key in allCoachTypes, and its entry must carry an Integer
			// icon id and a String description.
			String coachTypeCode = addMoreIconFragment.paintList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.iconView);
			holder.titleView.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Visibility is written in both branches so that a recycled cell never shows a stale
			// tick.
			if (isChice[position]) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
