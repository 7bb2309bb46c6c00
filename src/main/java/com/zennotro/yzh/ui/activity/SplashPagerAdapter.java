/*
 * An adapter that shows a fixed list of prebuilt ImageViews in the splash ViewPager, one page per
 * image, in list order.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

// viewpager的adapter
public class SplashPagerAdapter extends PagerAdapter {
    final SplashActivity activity;
    private List<ImageView> images;

    SplashPagerAdapter(SplashActivity activity, List<ImageView> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, because instantiateItem returns the same ImageView
        // it adds.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(images.get(position));
        // The list's views are reused, so a page must be removed in destroyItem before its view
        // can be added to the pager again.
        return images.get(position);
    }

    // Remove a widget from view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
