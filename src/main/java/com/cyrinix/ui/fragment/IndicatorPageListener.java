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
        // The previous currentDotIndex becomes the dot to turn off, and the new page becomes
        // the dot to turn on.
        head.previousDotIndex = head.currentDotIndex;
        head.currentDotIndex = position;

        // 管理圆点选项
        ImageView previousDot = (ImageView)head.pointsLayout.getChildAt(head.previousDotIndex);
        // Assumes pointsLayout has one dot per page; a missing child gives null and a crash.
        ImageView currentDot = (ImageView)head.pointsLayout.getChildAt(head.currentDotIndex);
        previousDot.setEnabled(false);
        currentDot.setEnabled(true);
    }
}
