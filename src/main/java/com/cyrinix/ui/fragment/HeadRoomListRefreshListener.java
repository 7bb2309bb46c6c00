/*
 * Handles a pull-down on the head room list by resetting paging to the first page and starting a
 * new HeadRoomDataTask; pull-up does nothing.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class HeadRoomListRefreshListener implements OnRefreshListener<ListView> {
    final com.cyrinix.ui.fragment.RoomListFragmentFromHead fragment;

    HeadRoomListRefreshListener(RoomListFragmentFromHead f) {
        this.fragment = f;
    }


    // 下拉
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.roomListView.setLastUpdatedLabel(DateUtil.getNow());
        fragment.roomListView.setFoorterViewVisible(false);
        // Page 1, isRefreshing and hasMorePages are reset before the task is created, so the task
        // started below reads the reset paging state.
        fragment.pageIndex = 1;
        fragment.isRefreshing = true;
        fragment.hasMorePages = true;


        // The task is stored on the fragment so other code can check or replace the running load.
        fragment.roomTask = new com.cyrinix.ui.fragment.HeadRoomDataTask(fragment);
        fragment.roomTask.startTask();
    }

    // 上拉
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
