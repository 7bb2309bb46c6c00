/*
 * Handles a pull-down on the route list by resetting paging to page 1 in replace mode and starting
 * a FreeRideLoadTask; pulling up does nothing here.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class FreeRideRefreshListener implements OnRefreshListener<ListView>  {
    final FreeRideListFragment fragment;

    FreeRideRefreshListener(FreeRideListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.listView.setLastUpdatedLabel(DateUtil.getCurrentTime());
        this.fragment.listView.setFoorterViewVisible(false);

        // Together these tell the load task to replace the rows, and they let the scroll listener
        // request later pages again.
        this.fragment.pageNo = 1;
        this.fragment.replaceOnLoad = true;
        this.fragment.hasMorePages = true;
        if (this.fragment.loadTask != null) {
            // only start a new load once the previous one has finished
            if (this.fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                this.fragment.loadTask = new FreeRideLoadTask(this.fragment);
                this.fragment.loadTask.startTask(new Object[0]);
            }
        } else {
            this.fragment.loadTask = new FreeRideLoadTask(this.fragment);
            this.fragment.loadTask.startTask(new Object[0]);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
