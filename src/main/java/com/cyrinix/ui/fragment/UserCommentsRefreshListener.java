/*
 * Handles pull-down on the site comments list: it resets the paging state of
 * UserCommentsForSiteFragment and starts a fresh VenueCommentLoadTask for page 1. Pull-up does
 * nothing here; UserCommentsScrollListener loads further pages.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class UserCommentsRefreshListener implements OnRefreshListener<ListView> {

    UserCommentsRefreshListener(UserCommentsForSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.listView.setLastUpdatedLabel(DateUtil.getCurrentTime());
        // The footer is hidden during a full refresh.
        fragment.listView.setFoorterViewVisible(false);
        // isRefreshing makes the load task clear the old comments and adapter before adding page
        // 1. It also stops rollBackPage from lowering pageIndex if the refresh fails.
        fragment.isRefreshing = true;
        // hasMorePages is reset, so loading more pages by scrolling works again after a refresh.
        fragment.hasMorePages = true;
        fragment.pageIndex = 1;
        fragment.commentsTask = new VenueCommentLoadTask(this.fragment);
        fragment.commentsTask.startTask(new Object[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    final UserCommentsForSiteFragment fragment;
}
