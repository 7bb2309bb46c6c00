/*
 * Serves the grid of codes beginning with 13, read from helperList, where "1300" comes first when
 * present. A boolean array with one slot per code tracks ticks. chiceState flips a slot, calls
 * notifyDataSetChanged and keeps the owner's selectedList consistent with the ticks. getView binds
 * each cell from the catalog entry of its code, caching views in a holder stored as the cell's
 * tag.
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

public class HelperAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public HelperAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment; 
			// Length comes from helperList once, so the list must already be filled; with ["1300",
			// "1301", "1302"], it starts as three false values.
			isChice = new boolean[addMoreIconFragment.helperList.size()];
			for (int i = 0; i < addMoreIconFragment.helperList.size(); i++) {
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
			// A ticked slot appends its code to selectedList and an unticked slot removes entries
			// equal to it. For example, ticking "1302" then ticking it again restores
			// selectedList.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.helperList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.helperList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Always yields helperList.size(), as a size is zero or more.
			return addMoreIconFragment.helperList.size() > 0 ? addMoreIconFragment.helperList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.helperList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * The holder is a single field shared across calls and reset each time.
		 */
		HelperViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new HelperViewHolder(this);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.selectView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.textView = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (HelperViewHolder) convertView.getTag();
			}
			// The helper code must exist in allCoachTypes, with an Integer icon id and a String
			// description under the keys read below.
			String coachTypeCode = addMoreIconFragment.helperList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.imageView);
			holder.textView.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Setting both visible and gone on each bind clears any tick left over from a recycled
			// cell.
			if (isChice[position]) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
