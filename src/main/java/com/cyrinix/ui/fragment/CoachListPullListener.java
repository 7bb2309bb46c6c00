/*
 * Reacts to a pull-down on the coach list. It hides the footer, sets today's date as the
 * last-updated label and starts a new CoachListRefreshTask2, kept in coachLoadTask, with the
 * fragment's current coachType as the coachtype request field.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class CoachListPullListener implements OnRefreshListener<SwipeMenuListView>{

	final SortCollectCoachFragment fragment;
	
	CoachListPullListener(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) { // 下拉刷新监听器
		//再加载过程中，页脚应该不显示
		fragment.orderListView.setFoorterViewVisible(false);
		fragment.orderListView.setLastUpdatedLabel(DateUtil.today());
		fragment.coachLoadTask = new CoachListRefreshTask2(fragment);
		fragment.coachLoadTask.startTask(fragment.coachType);
	}

	/**
	 * Pull-up does nothing here; CoachListScrollListener3 starts the next page when the last row
	 * is reached.
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		
	}

}
