/*
 * Handles a pull-down on the site list: it stamps the update time, hides the footer, resets paging
 * to page 1 and starts a fresh SiteListFragmentFromHeadLoadTask. The task is stored in
 * head.loadTask so the scroll listener can see whether it is still running.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class SiteRefreshListener2 implements OnRefreshListener<ListView> {

    final SiteListFragmentFromHead head;

    SiteRefreshListener2(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 设置下拉刷新的显示时间
        head.siteListView.setLastUpdatedLabel(DateUtil.getCurrentTime());

        head.siteListView.setFoorterViewVisible(false);

        head.pageNumber = 1;

        // isRefreshing makes the load task clear old rows; hasMorePages re-enables paging.
        head.isRefreshing = true;

        head.hasMorePages = true;

        head.loadTask = new SiteListFragmentFromHeadLoadTask(head);
        head.loadTask.startTask();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
