/*
 * Drives the sing grid from singList, the codes beginning with 5, with "500" first when present.
 * Ticks live in a boolean array aligned with singList. chiceState flips a position, triggers a
 * redraw and mirrors the new state into the owner's selectedList. getView caches each cell's views
 * in a holder tag and binds the catalog icon and description plus the tick for that position.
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

public class SingAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public SingAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment; 
			// The array is sized from singList once, so the list must be fully built first and
			// must not grow later; three codes give three false values.
			isChice = new boolean[addMoreIconFragment.singList.size()];
			for (int i = 0; i < addMoreIconFragment.singList.size(); i++) {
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
			// A ticked position adds its code to selectedList and an unticked one removes entries
			// equal to it. For example, ticking "501" twice adds and then removes "501".
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.singList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.singList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Because sizes are never negative, this returns singList.size().
			return addMoreIconFragment.singList.size() > 0 ? addMoreIconFragment.singList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.singList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Shared holder field, replaced on each getView call before it is used.
		 */
		SingViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new SingViewHolder(this);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.selectView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (SingViewHolder) convertView.getTag();
			}
			// The sing code must be present in allCoachTypes, whose entry supplies an Integer icon
			// id and a String description.
			String coachTypeCode = addMoreIconFragment.singList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.iconView);
			holder.titleView.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Each bind sets the tick explicitly, because a recycled cell keeps whatever
			// visibility it last had.
			if (isChice[position]) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
