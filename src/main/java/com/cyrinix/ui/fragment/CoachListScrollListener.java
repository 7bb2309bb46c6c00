/*
 * Drives load-more paging for the company coach list. The footer is shown while the user scrolls
 * near the end. Once scrolling stops on the last row, CoachListLoadTask is started for the next
 * page.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

class CoachListScrollListener implements AbsListView.OnScrollListener{

	/**
	 * Last scroll state seen; onScroll reads it so the footer appears only after the user has
	 * scrolled, not during the first layout.
	 */
	int lastScrollState;
	final CoachListOfCompanyFragment coachFragment;
	
	CoachListScrollListener(CoachListOfCompanyFragment coachFragment){
		this.coachFragment = coachFragment;
	}
	
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // j != k means the rows do not all fit on screen, and i + j >= k means the last row is
        // visible; e.g. first 5, 6 visible and 11 total shows the footer.
        if(j != k && i + j >= k && lastScrollState != 0)
        	coachFragment.listView.setFoorterViewVisible(true);

    }
	
	public void onScrollStateChanged(AbsListView abslistview, int i) {
		lastScrollState = i;
        switch (i) {
        case 0:// OnScrollListener.SCROLL_STATE_IDLE:
            // No page is requested while a load is still running, so a second stop at the end
            // cannot skip a page.
            if (coachFragment.coachListTask != null && coachFragment.coachListTask.getStatus() == AsyncTask.Status.RUNNING) break;
            // The refreshable view's last visible position minus one must equal the last list
            // index; with 10 coaches that means a last visible position of 10.
            if (coachFragment.coachList != null && coachFragment.coachList.size() > 0
                    && (coachFragment.coachList.size() - 1) == (((SwipeMenuListView)coachFragment.listView.getRefreshableView()).getLastVisiblePosition() - 1)) {
            	coachFragment.needRefresh = false;
                // hasMoreData is cleared by the load task once all items are held; after that,
                // reaching the end only shows the no-more-data notice.
                if (coachFragment.hasMoreData) {
                	coachFragment.listView.setFooterViewLoading();
                	coachFragment.pageIndex++;
                	coachFragment.coachListTask = new CoachListLoadTask(coachFragment);
                	coachFragment.coachListTask.startTask(new Object[0]);
                } else {
                	coachFragment.listView.setFooterViewNoticeHavaNoData();
                }
            }
            break;

        case 1:// OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            break;

        case 2:// OnScrollListener.SCROLL_STATE_FLING:
            break;
        }
    }
}
