package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

/**
 * Starts loading the next page when scrolling stops at the end of the list, and shows the footer
 * while the list is moving near the bottom.
 */
class CoachListScrollListener3 implements AbsListView.OnScrollListener{
	
	int scrollState;//滚动状态
	final SortCollectCoachFragment fragment;
	
	CoachListScrollListener3(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) // 0 表示滚动已停止
	{
		this.scrollState = scrollState;

		switch (scrollState) {
		case SCROLL_STATE_IDLE: // 上拉加载更多
			if (fragment.loadMoreTask != null && fragment.loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) break;

			// Compares the list size minus one with the last visible position minus one, so the
			// condition holds when the last visible row sits one past the final coach, in the
			// footer position.
			if ((fragment.coachList != null) && (fragment.coachList.size() > 0)
					&& ((fragment.coachList.size() - 1) == ((SwipeMenuListView) fragment.orderListView.getRefreshableView())
							.getLastVisiblePosition() - 1)) {// 当最后一个可见的item是最后一条记录时才满足条件
				int totalCount = fragment.totalCount;
				// nextPageIndex is the next page to request, so (nextPageIndex - 1) * 10 counts the
				// coaches already loaded; with nextPageIndex 3 that is 20.
				int loadedCount = (fragment.nextPageIndex - 1) * 10;
				// totalCount holds the server's total count; more pages remain only while it
				// exceeds what is loaded.
				if ((totalCount - loadedCount) > 0) { // 判断还是否还有更多的订单可显示

					fragment.orderListView.setFooterViewLoading();
					fragment.loadMoreTask = new CoachListLoadMoreTask2(fragment);
					fragment.loadMoreTask.startTask();
				} else {
					fragment.orderListView.setFooterViewNoticeHavaNoData();// 到底啦提示
				}
			}
			break;

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// When every item fits on screen, the footer is never turned on here.
		if(visibleItemCount!=totalItemCount){
			// State 0 is idle, so the footer appears only during an active scroll that reaches the
			// last item.
			if(firstVisibleItem+visibleItemCount>=totalItemCount&&scrollState!=0) // 判断如果滚到最底部
				fragment.orderListView.setFoorterViewVisible(true);// 显示页脚
		}
	}

}
