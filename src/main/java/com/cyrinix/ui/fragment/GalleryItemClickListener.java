/*
 * Opens a full-screen detail view for a tapped company scene image, passing the image URI and the
 * tapped view's on-screen position and size as intent extras. It reads the images list that
 * CompanyInfoLoadTask stored on CompanyInfoFragment, so the click position must index into the
 * same list the gallery adapter shows.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;

import org.apache.commons.lang3.StringUtils;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyInfoFragment fragment;

    GalleryItemClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks do nothing when no images were loaded, when an entry is null or when its URI is
        // empty.
        if (fragment.images == null || fragment.images.size() <= 0) {
            return;
        }

        // Assumes each gallery item view is an ImageView, because the adapter's views are not
        // checked here.
        ImageView iv = (ImageView) view;

        Image image = fragment.images.get(position);

        if (image == null) {
            return;
        }

        String uri = image.getUri();

        if (StringUtils.isEmpty(uri)) {
            return;
        }

        Intent intent = new Intent(fragment.activityContext, SpaceImageDetailActivity.class);

        intent.putExtra("imagePath", uri);

        int location[] = new int[2];
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        iv.getLocationOnScreen(location);

        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);

        intent.putExtra("width", iv.getWidth());
        intent.putExtra("height", iv.getHeight());

        fragment.startActivity(intent);

        // Passing 0 for both animations turns off the default activity transition for this switch.
        fragment.overridePendingTransition(0, 0);
    }
}
