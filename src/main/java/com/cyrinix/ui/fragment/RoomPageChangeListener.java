/*
 * Updates the image popup's page counter text each time the image pager selects a page, e.g. the
 * first of three images reads "1/3".
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

class RoomPageChangeListener implements OnPageChangeListener {
    final com.cyrinix.ui.fragment.RoomListFragment fragment;

    final TextView pageIndicator;

    RoomPageChangeListener(RoomListFragment f, TextView indicator) {
        this.fragment = f;
        this.pageIndicator = indicator;
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The current item is zero-based, hence the +1; the total is the size of the fragment's
        // imageUrls.
        pageIndicator.setText((fragment.imageViewPager.getCurrentItem() + 1) + "/" + fragment.imageUrls.size());
    }
}
