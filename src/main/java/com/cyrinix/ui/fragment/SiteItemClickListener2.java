/*
 * Opens the detail screen for a tapped venue. The row position indexes head.venueList, and the
 * venue id is put under "siteId" in head.argBundle before SiteInfoFragmentFromHead is opened.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zennotro.yzh.bean.site.VenueInfo;

class SiteItemClickListener2 implements OnItemClickListener {

    final SiteListFragmentFromHead head;

    SiteItemClickListener2(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 忽略超出列表范围的位置
        if (position < head.venueList.size()) {
            VenueInfo currentSite = head.venueList.get(position);
            if (currentSite != null) {
                String siteId = currentSite.getVenueId();
                if (siteId != null) {
                    // 带上参数 跳转到场地详情
                    if (head.argBundle == null) {
                        head.argBundle = new Bundle();
                    }
                    head.argBundle.putString("siteId", siteId);
                    head.openActivity(SiteInfoFragmentFromHead.class, head.argBundle);
                }
            }
        }
    }
}
