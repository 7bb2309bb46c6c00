package com.zennotro.yzh.ui.pulltorefreshview;

import android.widget.ListView;

/**
 * Told when the user pulls the list down to refresh it, or up at its end to load more.
 */
public interface OnRefreshListener<V extends ListView> {

    /**
     * The refresh lasts until onPullDownRefreshComplete is called.
     */
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    /**
     * The loading footer shows until onPullUpRefreshComplete is called.
     */
    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
