package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import java.util.HashMap;

class TwoRankHeadAdapter extends BaseAdapter {
    TwoRankHeadAdapter(TwoRankHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {

        // A null rankItems list would throw here, so the fragment must create it before the grid
        // is shown.
        return fragment.rankItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; the click listener reads rankItems by position directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        HashMap<String, Object> map = fragment.rankItems.get(i);
        // The value is unboxed to int, so a map without this key throws NullPointerException.
        int iconId = (int) map.get("coach_type_icon_id");
        String descText = (String) map.get("coach_type_desc");
        //得到自定义从布局对象
        view = View.inflate(fragment.activityContext, R.layout.item_gv_fragment_two_rank_head, null);
        ImageView iconImg = (ImageView) view.findViewById(R.id.iv_item_gv_fragment_two_head);
        TextView descTV = (TextView) view.findViewById(R.id.tv_item_gv_fragment_two_head);
        fragment.imageLoader.displayImage("drawable://" + iconId, iconImg, fragment.imageOptions);
        //如果所选的项是大类
        if ("900".equals(fragment.app.typeOfCoachOfParent))
            descTV.setText(descText.substring(0, 2));
        else
            descTV.setText(descText);
        return view;
    }

    final TwoRankHeadFragment fragment;
}
