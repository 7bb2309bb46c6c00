/*
 * Loads more order pages when scrolling stops at the end of the list. onScrollStateChanged records
 * the state that onScroll uses to show the footer while the list is moving at the bottom. On idle,
 * it requests the next pageIndex when no loader is running and hasMorePages is set.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

class OrderScrollListener implements AbsListView.OnScrollListener {
	final MyOrderFragment fragment;

	OrderScrollListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Holds the last state from onScrollStateChanged. The value 0 is SCROLL_STATE_IDLE, so the
	 * footer is not shown while the list is at rest.
	 */
	int scrollState;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// When every item fits on screen there is nothing to scroll, so the footer is left as it
		// is.
		if (visibleItemCount == totalItemCount) {
			return;
		}

		if ((firstVisibleItem + visibleItemCount) >= totalItemCount) { // 是否滑动到底
			if (this.scrollState == 0) {
				return;
			} else {
				fragment.orderListView.setFoorterViewVisible(true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		switch (scrollState) { // 静止状态
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// A running loader means a page request is already in flight, so a second one is not
			// started.
			if (fragment.orderListLoader != null && fragment.orderListLoader.getStatus() == AsyncTask.Status.RUNNING) break;
			if (fragment.orderList != null && fragment.orderList.size() > 0) {
				if (fragment.orderList.size() - 1 == ((ListView) fragment.orderListView.getRefreshableView()).getLastVisiblePosition() - 1) {
					fragment.footerReset = false;
					// hasMorePages means more pages are expected. Otherwise the footer shows that there
					// is no more data.
					if (fragment.hasMorePages) {
						fragment.orderListView.setFooterViewLoading();
						fragment.pageIndex++;
						fragment.orderListLoader = new OrderListLoadTask(fragment);
						fragment.orderListLoader.startTask();
					} else {
						fragment.orderListView.setFooterViewNoticeHavaNoData();
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
