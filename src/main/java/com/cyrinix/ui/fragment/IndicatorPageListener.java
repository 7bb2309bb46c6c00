package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/** 标记点翻页监听器 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener
{
    final SiteInfoFragmentFromHead head;

    IndicatorPageListener(SiteInfoFragmentFromHead head)
    {
        this.head = head;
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
        // The previous pendingIndex becomes the dot to turn off, and the new page becomes the dot
        // to turn on.
        head.selectedIndex = head.pendingIndex;
        head.pendingIndex = position;

        // 管理圆点选项
        ImageView selectedDot = (ImageView)head.pointsLayout.getChildAt(head.selectedIndex);
        // Assumes pointsLayout has one dot per page; a missing child gives null and a crash.
        ImageView pendingDot = (ImageView)head.pointsLayout.getChildAt(head.pendingIndex);
        selectedDot.setEnabled(false);
        pendingDot.setEnabled(true);
    }
}
