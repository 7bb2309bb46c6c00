/*
 * Supplies a plain ListView as the list that PullToRefreshBase wraps.
 */
package com.zennotro.yzh.ui.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a plain ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs inside the base class constructor, before any field of this subclass would be set.
     */
    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }
}
