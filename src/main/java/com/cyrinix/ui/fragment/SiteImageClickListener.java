/*
 * Handles a tap on the photo of a room that has two or more images by passing the room's id to the
 * fragment's showPrimaryNotice.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennotro.yzh.bean.site.SiteInfo;

import org.apache.commons.lang3.StringUtils;

class SiteImageClickListener implements OnClickListener {
    final RoomListAdapter adapter;
    final SiteInfo site;


    SiteImageClickListener(RoomListAdapter adaptor, SiteInfo s) {
        this.adapter = adaptor;
        this.site = s;
    }

    @Override
    public void onClick(View v) {

        String siteid = site.getSiteId();
        // A tap on a room without an id is ignored.
        if (!StringUtils.isEmpty(siteid)) {
            adapter.fragment.showPrimaryNotice(siteid);
        }
    }
}
