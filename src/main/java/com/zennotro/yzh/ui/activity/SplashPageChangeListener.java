/*
 * Keeps the splash guide's bottom bar and page dots in step with the ViewPager's selected page.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

// 页面改变监听器
class SplashPageChangeListener implements OnPageChangeListener {
    final SplashActivity activity;

    SplashPageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 设置被选中的page
    @Override
    public void onPageSelected(int arg0) {
        // The bottom bar is shown only on page index 4 and hidden on every other page.
        if (arg0 == 4) {
            activity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
        }

        // pageWidth holds the current page between calls, and pageHeight holds the previous one.
        // For example, moving from page 1 to page 2 gives pageIndex 1 and selectedIndex 2, so dot
        // 1 is disabled and dot 2 is enabled.
        activity.pageHeight = activity.pageWidth;
        activity.pageWidth=arg0;
        activity.pageIndex = activity.pageHeight;
        activity.selectedIndex = activity.pageWidth;

        // Needs a dot child for each page index, since getChildAt returns null otherwise.
        ImageView lastView = (ImageView) activity.pointContainer.getChildAt(
                activity.pageIndex);
        ImageView selectedView = (ImageView) activity.pointContainer.getChildAt(
                activity.selectedIndex);

        lastView.setEnabled(false);
        selectedView.setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
