/*
 * Keeps a "current/total" counter in step with head's popupPager, e.g. current item 2 with 5 URLs
 * shows "3/5".
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/** 翻页计数监听器 */
class PageCounterListener2 implements ViewPager.OnPageChangeListener
{
    final SiteInfoFragmentFromHead head;
    final TextView counter;

    PageCounterListener2(SiteInfoFragmentFromHead head, TextView counter)
    {
        this.head = head;
        this.counter = counter;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Reads getCurrentItem() instead of the position argument, and takes the total from
        // head.imageUrls.
        counter.setText((head.popupPager.getCurrentItem() + 1) + "/"
            + head.imageUrls.size());
    }
}
