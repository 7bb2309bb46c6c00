/*
 * Restarts the company coach list from the first page when the user pulls down.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class CoachListRefreshListener implements OnRefreshListener<SwipeMenuListView>{

	final CoachListOfCompanyFragment coachFragment;
	
	CoachListRefreshListener(
			CoachListOfCompanyFragment coachListfragment) {
        this.coachFragment = coachListfragment;
    }
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshbaselistview) {
        coachFragment.listView.setLastUpdatedLabel(DateUtil.getCurrentTime());
        // The load-more footer is hidden during a full reload.
        coachFragment.listView.setFoorterViewVisible(false);
        // Resetting to page 1 with needRefresh set makes the load task clear the old list before
        // adding results; hasMoreData true allows paging again.
        coachFragment.needRefresh = true;
        coachFragment.hasMoreData = true;
        coachFragment.pageIndex = 1;
        // A fresh CoachListLoadTask is built for each refresh because a task instance runs only
        // once. No arguments are passed, since the task reads everything from the fragment.
        coachFragment.coachListTask = new CoachListLoadTask(coachFragment);
        coachFragment.coachListTask.startTask(new Object[0]);
	}
	    
	    /**
	     * Pulling up does nothing here; CoachListScrollListener requests more pages when scrolling
	     * stops at the end.
	     */
	    @Override
	    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> pulltorefreshbase) {
	    }
}
