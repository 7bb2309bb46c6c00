/*
 * Drives load-more paging for the comment list. When scrolling stops with the last comment in
 * view, it increments the tab's page index and starts a CommentLoadTask, or shows the no-more-data
 * footer once hasMoreData is false.
 */
package com.zennotro.yzh.ui.coach;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class CommentScrollListener implements OnScrollListener {
	
	int lastScrollState;
	final CoachCommentTab owner;
	
	CommentScrollListener(CoachCommentTab owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// When every item fits on screen there is nothing to scroll to, so the footer is not
		// shown.
		if (visibleItemCount == totalItemCount)
			return;

		if (firstVisibleItem + visibleItemCount >= totalItemCount) { // 等于或大于最后一项
			// The footer appears at the end only while the list is moving, since a state of 0
			// means idle.
			if (lastScrollState != 0) {
				owner.listView.setFoorterViewVisible(true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		lastScrollState = scrollState;

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE: // 滚动停止
			// A load that is still running blocks another request, so a page is not fetched twice.
			if (owner.loadTask != null && owner.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
			if (owner.comments != null && owner.comments.size() > 0) {
				// True when the last visible position equals comments.size(), so with 10 comments
				// it fires when position 10 is the last one visible.
				if ((owner.comments.size() - 1) == (owner.listView
						.getRefreshableView().getLastVisiblePosition() - 1)) { // 滚到最后
						owner.isRefreshing = false;
						if (owner.hasMoreData) { // 是否有更多数据
						// 显示正在加载提示
						owner.listView.setFooterViewLoading();
						// 下载数据
						owner.pageIndex ++;
						owner.loadTask = new CommentLoadTask(owner, owner.coachId);
						owner.loadTask.executeIfOnline();
					} else {
						owner.listView.setFooterViewNoticeHavaNoData();
					}
				}
			}
		case OnScrollListener.SCROLL_STATE_FLING: // 手指离开后惯性滚动
			break;
		}
	}
	
}
