/*
 * Runs load-more paging for the collected-coach list. While the user is scrolling at the end, the
 * footer is shown. When scrolling stops with the last coach in view, a CoachListLoadMoreTask is
 * started if totalCount says rows remain; otherwise the no-data footer is shown.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

class CollectScrollListener implements OnScrollListener {

	/**
	 * The last state from onScrollStateChanged, read by onScroll to tell a drag at the end from a
	 * rest there.
	 */
	int scrollState;
	final MyCollectFragment fragment;
	CollectScrollListener(MyCollectFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// When every item already fits on screen, there is nothing to page.
		if (visibleItemCount == totalItemCount) {
			return;
		}

		if ((firstVisibleItem + visibleItemCount >= totalItemCount)) {
			if (scrollState == SCROLL_STATE_IDLE) {
				return;
			}

			fragment.wholeOrderListView.setFoorterViewVisible(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// A load-more already running blocks a second one, so the same page is not requested
			// twice.
			if (fragment.loadMoreTask != null && fragment.loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) break;
			if (fragment.coachList != null && fragment.coachList.size() > 0) {
				// The last coach index is compared with the last visible position minus one. With
				// 10 coaches, this holds when getLastVisiblePosition returns 10.
				if (fragment.coachList.size() - 1 == ((SwipeMenuListView) fragment.wholeOrderListView.getRefreshableView()).getLastVisiblePosition() - 1) {

					// totalCount holds the server total and nextPageIndex the next page number, 10
					// per page; with total 25 and nextPageIndex 3, 25 - 20 = 5 > 0, so more rows
					// remain.
					if ((fragment.totalCount - (fragment.nextPageIndex - 1) * 10 > 0)) {

						fragment.wholeOrderListView.setFooterViewLoading();
						fragment.loadMoreTask = new CoachListLoadMoreTask(fragment);
						fragment.loadMoreTask.startTask();
					} else {
						fragment.wholeOrderListView.setFooterViewNoticeHavaNoData();
					}
				}
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		case SCROLL_STATE_FLING:
			break;
		}
	}

}
