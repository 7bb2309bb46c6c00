/*
 * Handles a pull-down on the company list by resetting paging to the first page and starting a
 * fresh CompanyListTask; pull-up does nothing here, and paging forward is driven by
 * CompanyListScrollListener.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class CompanyListRefreshListener implements OnRefreshListener<ListView> {
    final SearchCompanyFragment fragment;

    CompanyListRefreshListener(SearchCompanyFragment searchcompanyfragment) {
        super();
        fragment = searchcompanyfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.companyListView.setLastUpdatedLabel(DateUtil.currentDateTime());
        fragment.companyListView.setFoorterViewVisible(false);
        // Setting page 1 and hasMoreData to true undoes any end-of-list state left from scrolling,
        // so the reloaded list can page again.
        fragment.nextPage = 1;
        // needRefresh true here means the task clears the old companies before adding the new
        // page.
        fragment.needRefresh = true;
        fragment.hasMoreData = true;
        fragment.loadTask = new CompanyListTask(fragment);
        fragment.loadTask.startTask(new Object[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
    }
}
