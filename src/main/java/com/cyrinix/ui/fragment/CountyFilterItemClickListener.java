/*
 * Applies a county picked from the county popup: countyList gives names by position, countyMap
 * maps each name to its code, and position 0 clears the county filter.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

class CountyFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCompanyFragment fragment;
    final Map countyMap;
    final List countyList;
    CountyFilterItemClickListener(SearchCompanyFragment searchcompanyfragment, Map map, List list) {
        super();
        fragment = searchcompanyfragment;
        countyMap = map;
        countyList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String s = (String) countyMap.get(countyList.get(i));
        // For position 0, countyCode keeps its old value; CompanyListTask leaves it out because
        // allCounties is true.
        if(i == 0){
            fragment.allCounties = true;//不限
        }else{
            fragment.allCounties = false;//区县编码
            fragment.countyCode = s;
        }
        String countyName = (String) countyList.get(i);
        fragment.countyButton.setText(countyName);
        fragment.countyPopupWindow.dismiss();
        // Requests a pull refresh with no delay once the filter fields and button text are set.
        fragment.companyListView.doPullRefreshing(true, 0L);
    }
}
