package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

/** 下拉列表项单击事件 */
class DropdownItemClickListener implements AdapterView.OnItemClickListener

{

    final SiteListFragment fragment;
    final Map map;
    final List list;

    DropdownItemClickListener(
            SiteListFragment siteListFragment,Map map,List list) {
        this.fragment = siteListFragment;
        this.map=map;
        this.list=list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item text is used as the map key for the county (area) code.
        String areaCode= (String) map.get(list.get(position));
        // Row 0 only sets allAreasSelected and keeps the previous areaCode.
        if (position == 0) {
            fragment.allAreasSelected = true;
        } else {
            fragment.allAreasSelected = false;
            fragment.areaCode =areaCode;

        }
        String areaName=(String)list.get(position);
        fragment.sortButton1.setText(areaName);
        fragment.countyPopup.dismiss();
        // The chosen name goes on the button, then the list is reloaded.
        fragment.siteListView.doPullRefreshing(true, 0);

    }
}
