/*
 * Feeds the chess grid from chessList, which holds the codes beginning with 7 and has "700" first
 * when present. A boolean array parallel to that list records ticked positions. chiceState toggles
 * a position, redraws and keeps the owner's shared selectedList in step. getView fills a recycled
 * or new cell with the icon id and description that coachTypeData.allCoachTypes holds for the
 * code.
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

public class ChessAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public ChessAdpter(AddMoreIconFragment addMoreIconFragment, Context context) {
			this.addMoreIconFragment = addMoreIconFragment; 
			// The array length is fixed here from chessList.size(), so positions stay valid only
			// while the list keeps that size; two codes give [false, false].
			isChice = new boolean[addMoreIconFragment.chessList.size()];
			for (int i = 0; i < addMoreIconFragment.chessList.size(); i++) {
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
			// When the flip leaves the cell ticked, its code is appended to selectedList;
			// otherwise matching entries are removed. For example, ticking "702" adds it and
			// ticking it again removes it.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.chessList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.chessList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			return addMoreIconFragment.chessList.size() > 0 ? addMoreIconFragment.chessList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.chessList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id, so ids are only stable while the list order is
			// unchanged.
			return position;
		}

		/**
		 * One holder field is shared across calls and overwritten each time getView runs.
		 */
		ChessViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new ChessViewHolder(this);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.check = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.label = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (ChessViewHolder) convertView.getTag();
			}
			// The code must be present in allCoachTypes, whose entry must map coach_type_icon_id
			// to an Integer and coach_type_desc to a String.
			String coachTypeCode = addMoreIconFragment.chessList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.icon);
			holder.label.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// Recycled cells carry the previous tick, so both branches set visibility.
			if (isChice[position]) {
				holder.check.setVisibility(View.VISIBLE);
			} else {
				holder.check.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
