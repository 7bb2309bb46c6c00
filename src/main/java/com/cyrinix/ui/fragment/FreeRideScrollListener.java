/*
 * Watches scrolling of the route list. It shows the loading footer near the end and, once
 * scrolling stops at the last row, requests the next page through FreeRideLoadTask. It shares
 * pageNo, replaceOnLoad, hasMorePages and loadTask with the fragment's refresh listener and load
 * task.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

class FreeRideScrollListener implements AbsListView.OnScrollListener {
    final FreeRideListFragment fragment;
    /**
     * The last reported scroll state, read by onScroll; 0 is AbsListView's idle state.
     */
    int scrollState;

	FreeRideScrollListener(FreeRideListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer appears only when the list does not fit on screen, the last item is in view
        // and the list is moving; for example, first 5 with 6 visible and a total of 11 gives 11
        // >= 11.
        if (visibleItemCount != totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount && this.scrollState != 0) {
            this.fragment.listView.setFoorterViewVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        switch (scrollState) {
            case 0:
                // While a load is running, stopping the scroll requests nothing, so the same page
                // is not requested twice.
                if (this.fragment.loadTask != null && this.fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // Compares the number of held rows with the last visible list position, for
                // example 10 routes held and last visible position 10.
                if (this.fragment.routeList != null && this.fragment.routeList.size() > 0 && this.fragment.routeList.size() - 1 == ((ListView) this.fragment.listView.getRefreshableView()).getLastVisiblePosition() - 1) {
                    // Clearing replaceOnLoad makes the load task append the new page instead of
                    // replacing the list.
                    this.fragment.replaceOnLoad = false;
                    // hasMorePages goes false once all totalCount rows are loaded, so the footer
                    // then shows the no-more-data notice.
                    if (this.fragment.hasMorePages) {
                        this.fragment.listView.setFooterViewLoading();
                        this.fragment.pageNo++;
                        this.fragment.loadTask = new FreeRideLoadTask(this.fragment);
                        this.fragment.loadTask.startTask(new Object[0]);
                        return;
                    }
                    this.fragment.listView.setFooterViewNoticeHavaNoData();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
