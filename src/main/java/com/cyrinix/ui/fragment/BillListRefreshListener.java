/*
 * Handles a pull-down on the balance bill list. It stamps the refresh label, hides the footer and
 * resets paging to page 1 with more pages allowed, then starts a fresh BillListTask. Pull-up does
 * nothing here, because later pages are requested by BillListScrollListener.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class BillListRefreshListener implements OnRefreshListener<ListView> {

	final BillListOFBalanceFragment billListFragment;

	BillListRefreshListener(BillListOFBalanceFragment billListFragment) {
		this.billListFragment = billListFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		billListFragment.listView.setLastUpdatedLabel(DateUtil.now());
		billListFragment.listView.setFoorterViewVisible(false);
		// isRefreshing true makes the task clear old items before adding page 1.
		billListFragment.isRefreshing = true;
		billListFragment.canLoadMore = true;
		// The page must be reset before the task starts, since BillListTask reads page in
		// doInBackground.
		billListFragment.page = 1;
		billListFragment.loadTask = new BillListTask(billListFragment);
		billListFragment.loadTask.startTask(new Object[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
