/*
 * Fills the shopping grid from shoppingList, which holds codes starting with 12 and puts "1200"
 * first when present. A boolean array with one slot per code holds the tick state. chiceState
 * inverts one slot, refreshes the grid and updates the shared selectedList on the owning activity
 * to match. getView binds each cell's icon, label and tick from the coachTypeData catalog, keeping
 * its views in a holder attached as the tag.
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

public class ShoppingAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment; 
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public ShoppingAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment; 
			// Created once from the current shoppingList length, so the list must be complete
			// before construction; two codes give [false, false].
			isChice = new boolean[addMoreIconFragment.shoppingList.size()];
			for (int i = 0; i < addMoreIconFragment.shoppingList.size(); i++) {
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
			// A tick appends the code to selectedList and an untick removes entries equal to it.
			// For example, "1203" ticked and then unticked leaves selectedList unchanged overall.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.shoppingList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.shoppingList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Always equals shoppingList.size(), since a size cannot be negative.
			return addMoreIconFragment.shoppingList.size() > 0 ? addMoreIconFragment.shoppingList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.shoppingList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * The holder is stored as a field and overwritten by each getView call.
		 */
		ShoppingViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new ShoppingViewHolder(this);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.selectView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (ShoppingViewHolder) convertView.getTag();
			}
			// allCoachTypes must hold an entry for the code, with the icon id stored as an Integer
			// and the description as a String.
			String coachTypeCode = addMoreIconFragment.shoppingList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.iconView);
			holder.titleView.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Both visible and gone are set, so a reused cell drops the tick of its previous
			// position.
			if (isChice[position]) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
