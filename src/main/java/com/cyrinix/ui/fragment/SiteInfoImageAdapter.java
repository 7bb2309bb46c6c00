/*
 * Pager adapter that builds one page per image URL for SiteInfoFragment. Each page is inflated
 * from item_viewpager_show_image and filled by the fragment's imageLoader using its imageOptions.
 * Destroyed pages are removed from the container, and pages are matched to their objects by
 * identity.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import java.util.List;

public class SiteInfoImageAdapter extends PagerAdapter {
    final SiteInfoFragment fragment;
    private List<String> imageUrls;
    public SiteInfoImageAdapter(SiteInfoFragment siteInfoFragment, List<String> imageUrls) {
        this.fragment=siteInfoFragment;
        this.imageUrls = imageUrls;
    }
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Removes the same view that instantiateItem added and returned, which is what
        // isViewFromObject compares against.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflation uses fragment.activityContext and loading uses fragment's imageLoader and
        // imageOptions, so all three must be set before the pager asks for pages.
        View view = View.inflate(fragment.activityContext, R.layout.item_viewpager_show_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_viewpager_show_image);
        fragment.imageLoader.displayImage(imageUrls.get(position), imageView, fragment.imageOptions);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
