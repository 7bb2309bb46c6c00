/*
 * Supplies the cells of the grid for codes that start with 11. It reads cateList, coachTypeData
 * and selectedList from the owning AddMoreIconFragment. It keeps a parallel boolean array of which
 * positions are ticked. chiceState flips one position, refreshes the grid and mirrors the change
 * into the shared selectedList. getView draws each cell's icon, label and tick from the catalog
 * entry.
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

	public class CateAdpter extends BaseAdapter {
		final AddMoreIconFragment addMoreIconFragment; 
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public CateAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment;
			// The array is sized once from cateList, so the list must not grow afterwards. With
			// ["1100", "1101"], it becomes [false, false].
			isChice = new boolean[addMoreIconFragment.cateList.size()];
			for (int i = 0; i < addMoreIconFragment.cateList.size(); i++) {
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
			// After the flip, a ticked cell adds its code to selectedList and an unticked one
			// removes entries equal to it. Calling twice on position 1 adds "1101", then takes it
			// out again.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.cateList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.cateList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// The size is never negative, so this always returns cateList.size().
			return addMoreIconFragment.cateList.size() > 0 ? addMoreIconFragment.cateList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.cateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * A single holder field is shared across calls, and each getView reassigns it before use.
		 */
		CateViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new CateViewHolder(this);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.badge = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.label = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (CateViewHolder) convertView.getTag();
			}
			// Every code in cateList must have an entry in allCoachTypes; otherwise the chained
			// get is called on null.
			String coachTypeCode = addMoreIconFragment.cateList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.icon);
			holder.label.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Both visibilities are set explicitly because a recycled cell may still show the tick
			// of another position.
			if (isChice[position]) {
				holder.badge.setVisibility(View.VISIBLE);
			} else {
				holder.badge.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
