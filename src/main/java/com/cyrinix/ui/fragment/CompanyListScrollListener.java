/*
 * Drives paging of the company list. onScroll shows the footer while the user scrolls past the
 * end. When scrolling stops on the last company, the next page is requested through a new
 * CompanyListTask, unless one is still running or hasMoreData is false.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

class CompanyListScrollListener implements android.widget.AbsListView.OnScrollListener {
    /**
     * The last scroll state reported to onScrollStateChanged; 0 is the idle state.
     */
    int scrollState;
    final SearchCompanyFragment fragment;

    CompanyListScrollListener(SearchCompanyFragment searchcompanyfragment) {
        super();
        fragment = searchcompanyfragment;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // The footer shows only when the visible count differs from the total, the last item is
        // visible, and the list is not idle.
        if (j != k && i + j >= k && scrollState != 0) {
            fragment.companyListView.setFoorterViewVisible(true);
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        scrollState = i;
        switch (i) {
            default:
                break;
            // When scrolling stops at the end, either requests the next page or shows the
            // no-more-data footer, depending on hasMoreData.
            case 0:
                // A running task means a page is already loading, so no second request is started.
                if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // True when the last visible position equals companies.size(), e.g. 10 companies
                // and a last visible position of 10.
                if (fragment.companies != null && fragment.companies.size() > 0 && fragment.companies.size() - 1 == ((ListView) fragment.companyListView
                        .getRefreshableView()).getLastVisiblePosition() - 1) {
                    // Clearing needRefresh makes the task append this page instead of replacing
                    // the list.
                    fragment.needRefresh = false;
                    if (fragment.hasMoreData) {
                        fragment.companyListView.setFooterViewLoading();
                        fragment.nextPage = 1 + fragment.nextPage;
                        fragment.loadTask = new CompanyListTask(fragment);
                        fragment.loadTask.startTask(new Object[0]);
                    } else {
                        fragment.companyListView.setFooterViewNoticeHavaNoData();
                        return;
                    }
                }
                break;
        }
    }
}
