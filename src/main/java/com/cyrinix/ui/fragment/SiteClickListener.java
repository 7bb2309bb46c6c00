/*
 * Handles a click on the photo of a row with two or more pictures by passing that row's site id to
 * the fragment's showPrimaryNotice.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.bean.site.SiteInfo;

import org.apache.commons.lang3.StringUtils;

class SiteClickListener implements View.OnClickListener {

    final SiteInfo site;
    final HeadTableDataTask adapter;

    SiteClickListener(HeadTableDataTask adapter, SiteInfo site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        String roomId = site.getSiteId();
        // Empty site ids are ignored.
        if (!StringUtils.isEmpty(roomId)) {
            adapter.fragment.showPrimaryNotice(roomId);
        }
    }
}
