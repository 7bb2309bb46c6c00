/*
 * Binds fragment.coachList rows to the item_swiplistview_user_job layout, reusing views through a
 * CoachItemHolder tag. For a user-defined type the name comes from coachDao; for a built-in type
 * the icon and name come from fragment.coachTypeCatalog. The validity label is then set from
 * isValid.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds coach-type rows from coachList; getItem and getItemId are stubs returning null and 0.
 */
class CoachListAdapter3 extends BaseAdapter {
	final MyFragmentYn fragment;

	CoachListAdapter3(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.coachList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup root) {
		HashMap<String, String> coachTypeBean = fragment.coachList.get(position);

		CoachItemHolder viewHolder = null;
		// A recycled view already carries its holder in its tag, so the findViewById lookups run
		// only when a new row is inflated.
		if (view != null) {
			viewHolder = (CoachItemHolder) view.getTag();
		} else {
			view = View.inflate(fragment.activityContext, R.layout.item_swiplistview_user_job, null);
			viewHolder = new CoachItemHolder(fragment);
			viewHolder.descText = (TextView) view.findViewById(R.id.tv_desc_job_item_user_job);
			viewHolder.validText = (TextView) view.findViewById(R.id.tv_isValid_coachtype_item_swiplistview_user_job);
			viewHolder.icon = (ImageView) view.findViewById(R.id.iv_desc_job_item_user_job);
			view.setTag(viewHolder);
		}
		// coachType is parsed as an integer to choose the branch. For example, "100003" is at or
		// above 100000 and takes the coachDao path, while "1002" is looked up in coachTypeCatalog.
		String coachTypeId = coachTypeBean.get("coachType");

		// 用户自定义的类型
		if (Integer.parseInt(coachTypeId) >= 100000) {
			viewHolder.icon.setImageResource(R.drawable.yyuserdefined);
			final String instrumentName = fragment.coachDao.getCoachTypeName(coachTypeId);
			// An empty name from the DAO leaves descText unchanged, so a recycled row can keep the
			// text of an earlier row.
			if (!StringUtils.isEmpty(instrumentName)) {
				viewHolder.descText.setText(instrumentName);
			}
		} else {
			// Built-in types show an icon and name only when coachTypeCatalog carries an entry with
			// an icon id. Otherwise a recycled row keeps its old icon and text.
			if (fragment.coachTypeCatalog != null && fragment.coachTypeCatalog.coachTypeMap != null) {
				HashMap<String, Object> instrument = fragment.coachTypeCatalog.coachTypeMap.get(coachTypeId);
				if (instrument != null && instrument.get("coach_type_icon_id") != null) {
					viewHolder.icon.setImageResource(((Integer) instrument.get("coach_type_icon_id")).intValue());
					// When the row has no coachName, the fixed label "汽车陪练" is shown.
					String coachTypeName = coachTypeBean.get("coachName") == null ? "汽车陪练" : coachTypeBean.get("coachName");
					viewHolder.descText.setText(coachTypeName);
				}
			}
		}
		// Only the exact string "1" counts as valid. A null or any other value shows the setup
		// prompt.
		if ("1".equals(coachTypeBean.get("isValid"))) {
			viewHolder.validText.setText("有效身份");
		} else {
			viewHolder.validText.setText("设置技能信息");
		}
		return view;
	}

}
