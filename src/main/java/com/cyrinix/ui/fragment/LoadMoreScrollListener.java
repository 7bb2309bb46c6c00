/*
 * Drives paged loading of SiteListFragment's list. Each scroll-state change is recorded. When
 * scrolling stops with the last venue row visible, the listener either starts a
 * SiteListFragmentLoadTask for the next page or shows the no-data footer. It shares pageNumber,
 * hasMorePages, isRefreshing and loadTask with the fragment.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

/** 加载更多 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Last state seen by onScrollStateChanged; onScroll uses it to ignore bottom hits while the
     * list is idle (state 0).
     */
    int scrollState;

    final SiteListFragment fragment;

    LoadMoreScrollListener(SiteListFragment siteListFragment)
    {
        this.fragment = siteListFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount)
    {
        // 如果totalItemCount等于visibleItemCount，表示整个ListView所有item在一个屏幕不需要上拉滚动
        if (visibleItemCount == totalItemCount)
        {
            return;
        }
        // Shows the footer once the last item is on screen, e.g. first 8 + 5 visible >= 13 total,
        // but only during a touch scroll or fling.
        if ((firstVisibleItem + visibleItemCount) >= totalItemCount
            && this.scrollState != 0)
        {
            fragment.siteListView.setFoorterViewVisible(true);
        }
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        this.scrollState = scrollState;
        switch (scrollState)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 滚动处于空闲状态
                // A load that is still running blocks a second one, so one idle event can't
                // request the same page twice.
                if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // With 10 venues this fires only when getLastVisiblePosition() returns 10.
                if (null != fragment.venueList&& fragment.venueList.size()>0 && (fragment.venueList.size() - 1) == (((ListView)fragment.siteListView.getRefreshableView()).getLastVisiblePosition() - 1))
                {
                    // A page load appends, so the refresh flag is cleared.
                    fragment.isRefreshing = false;
                    // hasMorePages: when set, the next page is fetched, and
                    // when clear the no-data footer is shown.
                    if (fragment.hasMorePages)
                    {
                        fragment.siteListView.setFooterViewLoading();
                        fragment.pageNumber = fragment.pageNumber + 1;
                        fragment.loadTask = new SiteListFragmentLoadTask(fragment);
                        fragment.loadTask.startTask();
                    }
                    else
                    {
                        fragment.siteListView.setFooterViewNoticeHavaNoData();
                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指按住滚动中
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 手指抬起后惯性滚动中
                break;
        }
    }
}
