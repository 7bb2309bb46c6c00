/*
 * Builds one equal-width TextView tab per page of the pager's adapter and keeps the current page's
 * tab marked. setViewPager reads the page count and titles at the time of the call, so the pager
 * needs its adapter first; it also makes this indicator the pager's page-change listener. Page
 * events then arrive here, mark the tab, and are passed on to the listener set by
 * setOnPageChangeListener.
 */
package com.zennotro.yzh.ui.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager with the page's title; the current page's tab is
 * marked, and a tap on a tab turns to its page. Page changes are passed on to the listener set
 * here, since this indicator is the pager's own listener.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This takes the pager's listener slot, so callers register through this indicator's
        // setOnPageChangeListener instead.
        pager.setOnPageChangeListener(this);
        // A repeated call rebuilds every tab from scratch.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 10 dp of top and bottom padding in pixels, truncated.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // Copied into a final local so each click listener turns to its own page.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 shares the row's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The page shown now is marked at once, before any page event arrives.
        markTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void markTab(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == page);
            tab.setTextColor(i == page ? 0xFFFF6600 : 0xFF666666);
        }
    }

    @Override
    public void onPageSelected(int position) {
        markTab(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
