/*
 * Opens the detail view for a single room photo when its thumbnail is tapped; RoomListAdapter uses
 * it for rooms with fewer than two images.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import org.apache.commons.lang3.StringUtils;

class PhotoUriClickListener implements OnClickListener {
    final RoomListAdapter adapter;
    final String photoUri;


    PhotoUriClickListener(RoomListAdapter adaptor, String p) {
        this.adapter = adaptor;
        this.photoUri = p;
    }

    @Override
    public void onClick(View v) {
        // Null or empty URIs are ignored, so a room without a photo does nothing on tap.
        if (!StringUtils.isEmpty(photoUri)) {
            int[] location = new int[2];
            adapter.fragment.openImageDetail(photoUri, location, 0, 0);
        }
    }
}
