/*
 * A pull-down on the order list stamps the current time as the last-updated label, hides the
 * footer, sets footerReset and calls loadOrders. A pull-up does nothing.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class OrderPullRefreshListener implements OnRefreshListener<ListView> {
	final MyOrderFragment fragment;

	OrderPullRefreshListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.orderListView.setLastUpdatedLabel(DateUtil.getCurrentTime());
		fragment.orderListView.setFoorterViewVisible(false);
		// footerReset is set to true here and set to false by OrderScrollListener before it loads
		// the next page.
		fragment.footerReset = true;
		fragment.loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
}
