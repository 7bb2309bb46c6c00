/*
 * Handles a pull-down on MainActivity's coach list by stamping the update time, hiding the footer,
 * resetting paging to the first page and starting a fresh LoadCoachListTask; a pull-up does
 * nothing.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class MainRefreshListener implements OnRefreshListener<SwipeMenuListView> {
    final MainActivity activity;

    MainRefreshListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        activity.coachListView.setLastUpdatedLabel(DateUtil.getCurrentTime()
        );
        activity.coachListView.setFoorterViewVisible(false
        );
        // The flags and pageIndex are reset before the task is created and started, so the new
        // task runs from page 1 with a fresh state.
        activity.needRefresh = true;
        activity.firstLoad = true;
        activity.pageIndex = 1;
        activity.coachListTask = new LoadCoachListTask(activity);
        activity.coachListTask.startTask(new Object[0]
        );
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
    }
}
