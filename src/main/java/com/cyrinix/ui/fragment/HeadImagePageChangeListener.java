/*
 * Keeps a "current/total" counter in step with the fragment's image pager each time a page is
 * selected.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class HeadImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final RoomListFragmentFromHead fragment;
    final TextView indicator;

    HeadImagePageChangeListener(RoomListFragmentFromHead fragment, TextView indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        // The position is read from the pager rather than from the argument and is shown counting
        // from one: the third of five images gives "3/5".
        indicator.setText((fragment.imageViewPager.getCurrentItem() + 1) + "/" + fragment.imageUrls.size());
    }

    public void onPageScrollStateChanged(int arg0) {

    }

}
