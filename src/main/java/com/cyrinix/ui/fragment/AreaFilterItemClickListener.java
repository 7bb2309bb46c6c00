/*
 * Handles a tap in the county popup list. It maps the tapped label through codeByName to an area
 * code and stores the area choice on head. It then shows the label on sortButton1, closes
 * countyPopup and starts a pull refresh, so the load task re-queries with the new area.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.List;
import java.util.Map;

class AreaFilterItemClickListener implements OnItemClickListener {

    final SiteListFragmentFromHead head;

    final Map codeByName;

    final List names;

    AreaFilterItemClickListener(SiteListFragmentFromHead head, Map codeByName, List names) {
        this.head = head;
        this.codeByName = codeByName;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lookup runs before the position check, so for row 0 the result is unused and that
        // row needs no entry in codeByName.
        String areaCode = (String) codeByName.get(names.get(position));

        // 第一项表示不按区县筛选
        if (position == 0) {
            head.allAreasSelected = true;
        } else {
            head.allAreasSelected = false;
            head.areaCode = areaCode;
        }

        String name = (String) names.get(position);

        head.sortButton1.setText(name);

        head.countyPopup.dismiss();

        head.siteListView.doPullRefreshing(true, 0);
    }
}
