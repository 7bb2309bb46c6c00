/*
 * An adapter that presents a fixed list of prebuilt ImageViews as the ypl splash ViewPager's
 * pages, one per image, in list order.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

// viewpager的adapter
public class SplashYplPagerAdapter extends PagerAdapter {
    final SplashActivityYpl ypl;
    private List<ImageView> images;

    SplashYplPagerAdapter(SplashActivityYpl ypl, List<ImageView> images) {
        this.ypl = ypl;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Views serve as their own page keys, because instantiateItem returns the very ImageView
        // it adds.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(images.get(position));
        // Each list view is reused, so destroyItem must detach it before the pager can add it
        // again.
        return images.get(position);
    }

    // Remove a widget from view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
