/*
 * Starts a CoachListRefreshTask on pull-down, after stamping the last-updated label and hiding the
 * footer. Pull-up does nothing, because paging is started by CollectScrollListener.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class CollectRefreshListener implements OnRefreshListener<SwipeMenuListView> {

	
	final MyCollectFragment fragment;
	
	CollectRefreshListener(MyCollectFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		fragment.wholeOrderListView.setLastUpdatedLabel(DateUtil.now());
		fragment.wholeOrderListView.setFoorterViewVisible(false);
		// Each pull stores a new task in refreshTask, replacing the previous reference.
		fragment.refreshTask = new CoachListRefreshTask(fragment);
		fragment.refreshTask.startTask();
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		
	}

}
