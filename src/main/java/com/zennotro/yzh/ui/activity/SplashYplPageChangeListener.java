/*
 * Updates the ypl splash guide's bottom bar and dot indicators whenever the pager selects a new
 * page.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

// 页面改变监听器
class SplashYplPageChangeListener implements OnPageChangeListener
{
    final SplashActivityYpl ypl;

    SplashYplPageChangeListener(SplashActivityYpl ypl) {
        this.ypl = ypl;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 设置被选中的page
    @Override
    public void onPageSelected(int arg0) {
        // Only page index 4 shows the bottom bar; every other index hides it.
        if (arg0 == 4) {
            ypl.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            ypl.bottomLayout.setVisibility(View.GONE);
        }

        // pageWidth carries the current page between calls, and pageHeight carries the previous
        // one. For example, going from page 3 to page 4 gives pageIndex 3 and selectedIndex 4,
        // disabling dot 3 and enabling dot 4.
        ypl.pageHeight = ypl.pageWidth;
        ypl.pageWidth=arg0;
        ypl.pageIndex = ypl.pageHeight;
        ypl.selectedIndex = ypl.pageWidth;

        // Each page index must have a matching dot child, or getChildAt returns null.
        ImageView lastView = (ImageView) ypl.dotsLayout.getChildAt(
                ypl.pageIndex);
        ImageView selectedView = (ImageView) ypl.dotsLayout.getChildAt(
                ypl.selectedIndex);

        lastView.setEnabled(false);
        selectedView.setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
