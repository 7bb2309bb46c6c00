/*
 * Drives the dialect grid from dialectList, which holds codes beginning with 2 and has "200" first
 * when present. A boolean array, one slot per list entry, marks ticked cells. chiceState inverts a
 * slot, asks the grid to redraw and mirrors the result into the owner's selectedList. getView
 * reuses the cell's holder through the view tag and binds the catalog icon, description and tick
 * for that position.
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

public class DialectAdpter extends BaseAdapter {
	final AddMoreIconFragment addMoreIconFragment;
		private Context context;
		// 定义一个和数据列表(模型的)长度一样的布尔数组，默认都是false没选中
		private boolean[] isChice;

		public DialectAdpter(AddMoreIconFragment addMoreIconFragment,
				Context context) {
			this.addMoreIconFragment = addMoreIconFragment;
			// The array is created once from the current dialectList size, so entries added to the
			// list later have no slot. With ["200", "201"], it starts as [false, false].
			isChice = new boolean[addMoreIconFragment.dialectList.size()];
			for (int i = 0; i < addMoreIconFragment.dialectList.size(); i++) {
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
			// A newly ticked position appends its code to the shared selectedList, and an unticked
			// one removes entries equal to it. For example, toggling "201" on then off leaves
			// selectedList as it was.
			if (isChice[pos]) {
				addMoreIconFragment.selectedList.add(addMoreIconFragment.dialectList.get(pos));
			} else {
				for (int j = 0; j < addMoreIconFragment.selectedList.size(); j++) {
					if (addMoreIconFragment.dialectList.get(pos).equals(
							addMoreIconFragment.selectedList.get(j))) {
						addMoreIconFragment.selectedList.remove(j);
					}
				}
			}
		}

		@Override
		public int getCount() {
			return addMoreIconFragment.dialectList.size() > 0 ? addMoreIconFragment.dialectList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return addMoreIconFragment.dialectList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position.
			return position;
		}
		/**
		 * Shared holder field, reassigned before it is read in each getView call.
		 */
		DialectViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.addmoreicon_itme, null);
				holder = new DialectViewHolder(this);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.image_item);
				holder.badgeView = (ImageView) convertView
						.findViewById(R.id.item_yes);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (DialectViewHolder) convertView.getTag();
			}
			// Icon id and label come from the allCoachTypes entry for this code, which must exist
			// and hold an Integer icon id and a String description.
			String coachTypeCode = addMoreIconFragment.dialectList.get(position);
			ImageUtil.showRawImage(
					addMoreIconFragment.activityContext,
					(Integer) addMoreIconFragment.coachTypeData.allCoachTypes
							.get(coachTypeCode).get("coach_type_icon_id"),
					holder.iconView);
			holder.titleText.setText((String) addMoreIconFragment.coachTypeData.allCoachTypes
					.get(coachTypeCode).get("coach_type_desc"));
			// The tick is set visible or gone on every bind, because cells are recycled between
			// positions.
			if (isChice[position]) {
				holder.badgeView.setVisibility(View.VISIBLE);
			} else {
				holder.badgeView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
