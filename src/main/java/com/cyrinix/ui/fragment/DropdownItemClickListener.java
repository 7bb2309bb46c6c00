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
        // The item text is used as the map key for the city code.
        String cityCode= (String) map.get(list.get(position));
        // Row 0 only sets needRefresh and keeps the previous defaultCityCode.
        if (position == 0) {
            fragment.needRefresh = true;
        } else {
            fragment.needRefresh = false;
            fragment.defaultCityCode =cityCode;

        }
        String cityName=(String)list.get(position);
        fragment.sortButton1.setText(cityName);
        fragment.countyPopup.dismiss();
        // The chosen name goes on the button, then the list is reloaded.
        fragment.siteListView.doPullRefreshing(true, 0);

    }
}
