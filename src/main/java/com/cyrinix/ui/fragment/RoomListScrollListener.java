/*
 * Loads the next page of the room list when scrolling comes to rest at the bottom. onScroll shows
 * the footer while the list is still moving at the end. onScrollStateChanged, on reaching idle,
 * starts a RoomListTask for the next page, or shows the no-more-data footer once hasMorePages is
 * false. The last scroll state is kept so onScroll can tell idle from moving.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

class RoomListScrollListener implements OnScrollListener {
    /**
     * Last state passed to onScrollStateChanged, read by onScroll.
     */
    int scrollState;
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    RoomListScrollListener(RoomListFragment f) {
        this.fragment = f;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When every row fits on screen there is nothing to scroll, so the footer is never shown.
        if (visibleItemCount == totalItemCount) {
            return;
        }

        /**
         * 滚到底部开始加载
         */
        if (firstVisibleItem + visibleItemCount >= totalItemCount && scrollState != SCROLL_STATE_IDLE) {
            fragment.roomListView.setFoorterViewVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // A task still running blocks a second request, so the same page is not fetched
                // twice.
                if (fragment.roomTask != null && fragment.roomTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // Compares the last data index with the last visible position minus one; with 10
                // rooms this fires when getLastVisiblePosition returns 10.
                if((fragment.siteList != null) && (fragment.siteList.size() > 0) && ((fragment.siteList.size() - 1) == (((ListView) fragment.roomListView.getRefreshableView()).getLastVisiblePosition() - 1))){
                    // Clearing isRefreshing makes RoomListTask append the result instead of
                    // replacing the list.
                    fragment.isRefreshing = false;

                    if (fragment.hasMorePages) {
                        fragment.roomListView.setFooterViewLoading();
                        // pageIndex is advanced before the task reads it; RoomListTask steps it
                        // back if that page fails.
                        fragment.pageIndex++;
                        fragment.roomTask = new RoomListTask(fragment);
                        fragment.roomTask.startTask();
                    } else {
                        fragment.roomListView.setFooterViewNoticeHavaNoData();
                    }
                }
                break;
            default:
                break;
        }
    }
}
