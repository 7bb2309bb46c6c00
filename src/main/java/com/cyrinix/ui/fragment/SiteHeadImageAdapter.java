/*
 * Pager adapter that builds one page per image URL for SiteInfoFragmentFromHead. Each page is
 * inflated from item_viewpager_show_image and filled by head's imageLoader using head's
 * imageOptions. Destroyed pages are removed from the container, and pages are matched to their
 * objects by identity.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import java.util.List;

public class SiteHeadImageAdapter extends PagerAdapter {
    final SiteInfoFragmentFromHead head;
    private List<String> imageUrls;
    public SiteHeadImageAdapter(SiteInfoFragmentFromHead activity, List<String> imageUrls) {
        this.head=activity;
        this.imageUrls = imageUrls;
    }
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read from the list passed in on each call.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflation uses head.activityContext and loading uses head's imageLoader and
        // imageOptions, so head must set all three before the pager asks for pages.
        View view = View.inflate(head.activityContext, R.layout.item_viewpager_show_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_viewpager_show_image);
        head.imageLoader.displayImage(imageUrls.get(position), imageView, head.imageOptions);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
