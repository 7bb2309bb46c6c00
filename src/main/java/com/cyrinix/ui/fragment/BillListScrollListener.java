/*
 * Drives paging of the balance bill list from scroll events. onScroll reveals the footer once the
 * last row is in view during a scroll. onScrollStateChanged records the scroll state that onScroll
 * checks. When scrolling settles at the end of the list, it starts the next page's BillListTask,
 * or shows the no-more-data footer once canLoadMore is false.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class BillListScrollListener implements OnScrollListener {

	final BillListOFBalanceFragment billListFragment;
	int scrollState;

	BillListScrollListener(BillListOFBalanceFragment billListFragment) {
		this.billListFragment = billListFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A list whose rows all fit on screen never shows the footer. Otherwise the footer appears
		// only while the list is moving (state not 0) and the last row is visible.
		if (visibleItemCount != totalItemCount) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& this.scrollState != 0) {
				billListFragment.listView.setFoorterViewVisible(true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Ignores idle events while a load is still running, so one settle at the bottom
			// cannot start two page requests.
			if (billListFragment.loadTask != null && billListFragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
			if (billListFragment.balanceItems != null
					&& billListFragment.balanceItems.size() > 0) {
				// Fires when the last loaded item's index equals the last visible position minus
				// one. For example, with 10 items (last index 9), it fires when
				// getLastVisiblePosition returns 10.
				if (billListFragment.balanceItems.size() - 1 == billListFragment.listView
						.getRefreshableView().getLastVisiblePosition() - 1) {
					// Once paging starts, isRefreshing stays false so the next page is appended
					// instead of replacing the list.
					billListFragment.isRefreshing = false;
					if (billListFragment.canLoadMore) { // 可以加载更多
						billListFragment.listView.setFooterViewLoading();
						// The page is raised before the request. BillListTask.rollBackPage lowers
						// it again if that page fails or comes back empty.
						billListFragment.page++;
						billListFragment.loadTask = new BillListTask(
								billListFragment);
						billListFragment.loadTask.startTask(new Object[0]);
					} else { // 提示没有更多了

						billListFragment.listView
								.setFooterViewNoticeHavaNoData();
					}
				}
			}
			break;
		}
	}
}
