/*
 * Restarts the coach search from the first page when the list is pulled down. It stamps the
 * refresh label with the current date, hides the footer and resets the fragment's paging fields.
 * It then starts a fresh SearchCoachTask, whose result handling reads needRefresh and pageIndex.
 * Pulling up does nothing.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class CoachRefreshListener implements OnRefreshListener<SwipeMenuListView> {
        final SearchCoachFragmentFromHead fragment;
        CoachRefreshListener(SearchCoachFragmentFromHead fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
            // 设置下拉刷新文本则
            fragment.coachListView.setLastUpdatedLabel(DateUtil.getCurrentDate());
            fragment.coachListView.setFoorterViewVisible(false);
            // needRefresh makes the task clear the old list, and hasMoreData allows paging again
            // after it was stopped at the end.
            fragment.needRefresh = true;
            fragment.hasMoreData = true;
            fragment.pageIndex = 1;
            // loadTask is replaced rather than reused, and CoachScrollListener checks its status
            // before starting a page load.
            fragment.loadTask = new SearchCoachTask(fragment);
            fragment.loadTask.startTask();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {

        }
    }
