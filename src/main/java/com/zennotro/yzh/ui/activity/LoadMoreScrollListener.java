/*
 * Drives paging of the coach list. While the user scrolls to the end of a list longer than one
 * screen, the footer is shown. When scrolling stops with the last coach visible, it either starts
 * LoadCoachListTask for the next page or, once firstLoad is false, shows the no-more-data footer.
 */
package com.zennotro.yzh.ui.activity;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	LoadMoreScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	int scrollState;

	@Override
	public void onScroll(AbsListView view, int userId,
						 int targetHandler, int totalCount) {
		// By the OnScrollListener contract, userId is the first visible position, targetHandler
		// the visible count and totalCount the item count. The footer appears only if the list
		// overflows the screen, its end is reached and a scroll is in progress.
		if (targetHandler != totalCount) {
			if (userId + targetHandler >= totalCount) {
				if (scrollState != SCROLL_STATE_IDLE) {
					activity.coachListView.setFoorterViewVisible(true);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				// A page request that is still running blocks a new one, so repeated stops cannot
				// advance pageIndex twice.
				if (activity.coachListTask != null && activity.coachListTask.getStatus() == AsyncTask.Status.RUNNING) break;
				if (activity.coachList == null || activity.coachList.size() <= 0) {

				} else {
					// A load starts only when the last visible position minus one equals the last
					// coach index; with 10 coaches, the last visible position must be 10.
					if (activity.coachList.size() - 1 != ((SwipeMenuListView) activity.coachListView
							.getRefreshableView()).getLastVisiblePosition() - 1) {
					} else {
						activity.needRefresh = false;
						if (activity.firstLoad) {
							activity.coachListView.setFooterViewLoading();
							activity.pageIndex++;
							activity.coachListTask = new LoadCoachListTask(activity);
							activity.coachListTask.startTask(new Object[0]);
						} else {
							activity.coachListView.setFooterViewNoticeHavaNoData();
						}
					}
				}
				break;
			default:
				break;
		}
	}
}
