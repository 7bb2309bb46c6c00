/*
 * Provides the instruments grid from instrumentsList, which holds codes beginning with 4 and has
 * "400" first when present. Ticks are recorded in a boolean array indexed like the list.
 * chiceState toggles a position, redraws the grid and adds or removes the code in the owner's
 * shared selectedList. getView pulls each code's icon id and description from
 * coachTypeData.allCoachTypes and shows the tick only for selected positions.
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

public class InstrumentsAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public InstrumentsAdpter(AddMoreIconFragment addMoreIconFragment,
				Context context) {
			this.addMoreIconFragment = addMoreIconFragment;
			// Sized from instrumentsList when the adapter is built, so the list must not change
			// size afterwards; four codes give four false slots.
			isChice = new boolean[addMoreIconFragment.instrumentsList.size()];
			for (int i = 0; i < addMoreIconFragment.instrumentsList.size(); i++) {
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
			// The shared selection follows the flip: a tick adds the code and an untick removes
			// entries equal to it. For example, ticking "402" adds "402" to selectedList and
			// ticking it again removes it.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.instrumentsList
						.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.instrumentsList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Equivalent to instrumentsList.size(), because sizes are never negative.
			return addMoreIconFragment.instrumentsList.size() > 0 ? addMoreIconFragment.instrumentsList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.instrumentsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * One holder field serves every call and is replaced on each getView.
		 */
		InstrumentsViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new InstrumentsViewHolder(this);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (InstrumentsViewHolder) convertView.getTag();
			}
			// Each instruments code needs a catalog entry; the chained lookups read
			// coach_type_icon_id as an Integer and coach_type_desc as a String.
			String coachTypeCode = addMoreIconFragment.instrumentsList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.iconView);
			holder.titleView.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Because cells are recycled, both branches set the tick's visibility on every bind.
			if (isChice[position]) {
				holder.arrowView.setVisibility(View.VISIBLE);
			} else {
				holder.arrowView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
