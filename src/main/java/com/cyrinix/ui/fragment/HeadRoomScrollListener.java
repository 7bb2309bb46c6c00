/*
 * Drives paging of the room list from scroll events. onScroll shows the footer while the user is
 * still dragging at the bottom. When scrolling stops at the end, onScrollStateChanged either
 * starts a next-page HeadRoomDataTask or shows the no-more-data footer.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

class HeadRoomScrollListener implements AbsListView.OnScrollListener {

    final RoomListFragmentFromHead fragment;
    /**
     * The last state seen by onScrollStateChanged; onScroll uses it to leave the footer alone once
     * scrolling is idle.
     */
    int scrollState;

    HeadRoomScrollListener(RoomListFragmentFromHead fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Applies only when the list is longer than the screen and its last row is visible.
        if (visibleItemCount != totalItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (scrollState != SCROLL_STATE_IDLE) {
                fragment.roomListView.setFoorterViewVisible(true);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // A load already in progress blocks another one, so pageIndex is not incremented
                // twice for the same page.
                if (fragment.roomTask != null && fragment.roomTask.getStatus() == AsyncTask.Status.RUNNING) break;

                // scrolled to the last item: load the next page if there is one
                if (fragment.siteList != null && fragment.siteList.size() > 0
                        && fragment.siteList.size() - 1 == ((ListView) fragment.roomListView
                        .getRefreshableView()).getLastVisiblePosition() - 1) {

                    // The condition above reduces to lastVisiblePosition == size, for example 10
                    // rows held and a last visible position of 10. Setting isRefreshing to false
                    // makes HeadRoomDataTask append rather than replace.
                    fragment.isRefreshing = false;

                    if (fragment.hasMorePages) {
                        fragment.roomListView.setFooterViewLoading();

                        // The increment happens before the task starts, and HeadRoomDataTask
                        // undoes it if the load fails.
                        fragment.pageIndex += 1;
                        fragment.roomTask = new HeadRoomDataTask(fragment);
                        fragment.roomTask.startTask(new Object[0]);

                    } else {
                        fragment.roomListView.setFooterViewNoticeHavaNoData();
                    }
                }

                break;
        }
    }
}
