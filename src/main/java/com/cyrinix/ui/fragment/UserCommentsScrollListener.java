/*
 * Loads further pages of site comments as the user scrolls. onScrollStateChanged records the
 * scroll state. When scrolling stops at the end of the list and no load task is running, it either
 * raises pageIndex and starts a VenueCommentLoadTask or shows the no-more-data footer. It shares
 * pageIndex, isRefreshing, hasMorePages and commentsTask with UserCommentsForSiteFragment and the
 * load task.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

//滚动到底部
class UserCommentsScrollListener implements AbsListView.OnScrollListener {

    UserCommentsScrollListener(UserCommentsForSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer appears only when the list does not fit on screen, the end is visible, and a
        // scroll is in progress. For example, first 5 plus visible 6 is at least a total of 11.
        if ((visibleItemCount != totalItemCount) && (firstVisibleItem + visibleItemCount >= totalItemCount) && (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
            fragment.listView.setFoorterViewVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // The state is stored before the switch so that onScroll can test the latest value.
        scrollState = state;
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // A running task blocks a second request, so the same page is never fetched twice
                // at once.
                if (fragment.commentsTask != null && fragment.commentsTask.getStatus() == AsyncTask.Status.RUNNING) break;

                // The test passes when the last visible position equals comments.size(). For
                // example, with 10 comments it passes when lastVisiblePosition is 10.
                if (fragment.comments != null && fragment.comments.size() > 0
                        && (fragment.comments.size() - 1 == ((ListView) fragment.listView.getRefreshableView()).getLastVisiblePosition() - 1)) {
                    // 已经滚动到底部,需要加载更多
                    fragment.isRefreshing = false;
                    // 是否还有下一页
                    if (fragment.hasMorePages) {
                        // 如果还有下一页
                        // 则页码先自增,然后重新执行一次后台任务，并在listView的底部加上loading的视图状态
                        (fragment.listView).setFooterViewLoading();
                        // The page is raised before the task starts so the task requests the new
                        // page. VenueCommentLoadTask.rollBackPage undoes this if the load fails.
                        fragment.pageIndex++;
                        fragment.commentsTask = new VenueCommentLoadTask(fragment);
                        fragment.commentsTask.startTask();
                        break;
                    }
                    else {   // 如果没有下一页
                        // 则listView不自动加载更多
                        (fragment.listView).setFooterViewNoticeHavaNoData();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * The field starts at 0, which equals SCROLL_STATE_IDLE, until the first state change arrives.
     */
    int scrollState;
    final UserCommentsForSiteFragment fragment;
}
