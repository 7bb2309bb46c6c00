/*
 * Pull-to-refresh handler for the site list. A downward pull stamps the last-updated label, hides
 * the load-more footer and starts a fresh SiteListFragmentLoadTask. An upward pull does nothing.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

/** 监听器(下拉刷新) */
class PullRefreshListener implements OnRefreshListener<ListView> {
    final SiteListFragment fragment;

    PullRefreshListener(
            SiteListFragment siteListFragment) {
        this.fragment = siteListFragment;
    }

    /**
     * Resets to page 1 and marks a refresh and re-enables paging before reloading.
     */
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        fragment.siteListView.setLastUpdatedLabel(DateUtil.getCurrentTime());
        // Hiding the footer keeps a loading or no-data footer from the old paging from showing
        // after the reset.
        fragment.siteListView.setFoorterViewVisible(false);
        fragment.pageNumber = 1;
        fragment.isRefreshing = true;
        fragment.hasMorePages = true;
        // loadTask is replaced without checking the old one, so a page load already running is not
        // cancelled here.
        fragment.loadTask = new SiteListFragmentLoadTask(fragment);
        fragment.loadTask.startTask();
    }
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
    }
}
