/*
 * Opens the fragment's image detail view for a single photo URL captured when the row was bound.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import org.apache.commons.lang3.StringUtils;

class PhotoClickListener implements View.OnClickListener {

    final String photoUrl;
    final HeadTableDataTask adapter;

    PhotoClickListener(HeadTableDataTask adapter, String photoUrl) {
        this.adapter = adapter;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onClick(View v) {
        // The array is never filled, so openImageDetail receives zeros for it and zero for its
        // last two arguments. An empty URL does nothing.
        int[] photoLocationInWindow = new int[2];
        if (!StringUtils.isEmpty(photoUrl)) {
            adapter.fragment.openImageDetail(photoUrl, photoLocationInWindow, 0, 0);
        }

    }
}
