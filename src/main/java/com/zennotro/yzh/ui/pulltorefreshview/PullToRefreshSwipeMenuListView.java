/*
 * Supplies a SwipeMenuListView as the list that PullToRefreshBase wraps.
 */
package com.zennotro.yzh.ui.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the base constructor; the null attributes mean the list takes nothing from this
     * view's layout tag.
     */
    @Override
    protected SwipeMenuListView createRefreshableView(Context context) {
        return new SwipeMenuListView(context, null);
    }
}
