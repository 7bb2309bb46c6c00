/*
 * Drives paging of the coach search list from scroll events. onScroll shows the footer once the
 * last row is in view during a scroll. When scrolling stops at the bottom, onScrollStateChanged
 * either starts a SearchCoachTask for the next page or shows a no-more-data notice, depending on
 * hasMoreData. The last scroll state is kept so that onScroll ignores calls made while the list is
 * idle.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

class CoachScrollListener implements OnScrollListener {
        final SearchCoachFragmentFromHead fragment;
        int scrollState;
        CoachScrollListener(SearchCoachFragmentFromHead fragment) {
            super();
            this.fragment = fragment;
        }

        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            // The footer appears only when the list is longer than the screen, the last row is
            // visible and the list is not idle. For example, 5 rows visible from row 5 of 10 gives
            // 5 + 5 >= 10.
            if ((visibleItemCount != totalItemCount) && (firstVisibleItem + visibleItemCount >= totalItemCount) && (scrollState != 0)) {
                fragment.coachListView.setFoorterViewVisible(true);
            }
        }

        /**
         * 滚动状态改变时调用
         */
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // A load that is still running blocks another, so stopping at the bottom twice
                    // does not request the same page twice. The bottom check below compares the
                    // last coach index with the last visible position minus one: with 10 coaches
                    // it matches only when getLastVisiblePosition returns 10.
                    if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                    // 判断滚动到底部
                    if (fragment.coachList != null && fragment.coachList.size() > 0 && (fragment.coachList.size() - 1) == (((SwipeMenuListView) fragment.coachListView.getRefreshableView()).getLastVisiblePosition() - 1)) {
                        // needRefresh false makes the task append the page instead of clearing the
                        // list. It also lets rollBackPage undo the increment below if the load
                        // fails.
                        fragment.needRefresh = false;
                        // hasMoreData becomes false once every result is loaded, and then only the
                        // no-more-data notice is shown.
                        if (fragment.hasMoreData) {
                            fragment.coachListView.setFooterViewLoading();
                            // 加载下一页数据
                            fragment.pageIndex = fragment.pageIndex + 1;
                            fragment.loadTask = new SearchCoachTask(fragment);
                            fragment.loadTask.startTask();
                        } else {
                            fragment.coachListView.setFooterViewNoticeHavaNoData();
                        }
                    }
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case OnScrollListener.SCROLL_STATE_FLING:
                    break;
            }
        }
    }
