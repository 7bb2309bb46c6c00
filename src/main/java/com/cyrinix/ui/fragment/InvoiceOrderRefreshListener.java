/*
 * Handles a pull-down on the invoice list by switching to replace mode, allowing further pages
 * again and starting an InvoiceListTask for page 1; pulling up does nothing.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class InvoiceOrderRefreshListener implements OnRefreshListener<ListView> {
    final InvoiceOrderFragment fragment;

    InvoiceOrderRefreshListener(InvoiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.listView.setLastUpdatedLabel(DateUtil.getCurrentTime());
        this.fragment.listView.setFoorterViewVisible(false);
        this.fragment.isRefreshing = true;
        this.fragment.hasMorePages = true;
        // Resetting to page 1 together with isRefreshing makes the list task replace the rows.
        this.fragment.pageNo = 1;
        // A new task starts on every pull-down, even if an earlier load has not finished.
        this.fragment.loadTask = new InvoiceListTask(this.fragment);
        this.fragment.loadTask.startTask(new Object[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
