/*
 * Restarts the coach search from the first page when the user pulls the list down. It stamps the
 * refresh time, hides the footer and resets the fragment's paging fields. It then starts either
 * the free-ride task or the regular coach list task, depending on the application's order type.
 * Pulling up does nothing.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

class CoachListRefreshListener2 implements OnRefreshListener<SwipeMenuListView>{
    final SearchCoachFragment fragment;

    CoachListRefreshListener2(SearchCoachFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase<SwipeMenuListView> refreshView)
    {
        fragment.coachListView.setLastUpdatedLabel(DateUtil.now());

        fragment.coachListView.setFoorterViewVisible(false);
        // Pull-down sets needRefresh so the load task clears the old list, and hasMoreData so later
        // scrolls may load more pages.
        fragment.needRefresh = true;
        fragment.hasMoreData = true;

        // 加载第一页的时候，需要把状态置为1
        fragment.pageIndex = 1;

        // app is filled lazily from getApplication so the order-type check below cannot hit a null
        // reference.
        if (fragment.app == null) fragment.app = (MyApplication)fragment.getApplication();
        // The free-ride task is not stored in loadTask; only the regular task is, and that is what
        // the scroll listener checks before loading another page.
        if (fragment.app.toMakeOrderType == 7)
        {
            // 免费小巴
            (new FreeRideCoachListTask(fragment)).startTask(new Object[0]);
        }
        else
        {
            fragment.loadTask = new CoachListTask(fragment);
            fragment.loadTask.startTask(new Object[0]);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView)
    {
    }
}
