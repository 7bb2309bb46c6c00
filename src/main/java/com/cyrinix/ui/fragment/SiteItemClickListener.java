/*
 * Opens the venue detail screen for a tapped list row. The row's VenueInfo id is stored under
 * "siteId" in the fragment's argBundle, which is then passed to openActivity for SiteInfoFragment.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.site.VenueInfo;

/** 场地项点击监听器 */
class SiteItemClickListener implements AdapterView.OnItemClickListener {

    final SiteListFragment fragment;

    SiteItemClickListener(
            SiteListFragment siteListFragment) {
        this.fragment=siteListFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 判断该项是否有数据
        if (position < fragment.venueList.size()) {
            // Only positions below venueList.size() reach this point; any later row is ignored.
            VenueInfo venueInfo= (VenueInfo) fragment.venueList.get(position);

            if(venueInfo!=null){
                String venueId=venueInfo.getVenueId();
                // A row with a null venue or a null id does nothing.
                if (null != venueId) {
                    // 跳转到场地信息界面
                    if (null == fragment.argBundle) {
                        // The bundle is created once and then reused, so any other keys already in
                        // argBundle are passed along too.
                        fragment.argBundle = new Bundle();
                    }
                    fragment.argBundle.putString("siteId", venueId);
                    fragment.openActivity(SiteInfoFragment.class, fragment.argBundle);
                }

            }
        }
    }

}
