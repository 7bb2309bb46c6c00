/*
 * Shows the invoice list's loading footer while scrolling near the end. Once scrolling stops on
 * the last row, it requests the next page with InvoiceListTask, or shows the no-more-data footer
 * when hasMorePages is false.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

class InvoiceOrderScrollListener implements AbsListView.OnScrollListener {
    final InvoiceOrderFragment fragment;
    /**
     * The last reported scroll state; 0 is AbsListView's idle state, in which onScroll never shows
     * the footer.
     */
    int scrollState;

    InvoiceOrderScrollListener(InvoiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 4 with 6 visible and a total of 10 shows the footer because 10 >= 10,
        // unless all 10 rows fit on screen.
        if (visibleItemCount != totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount && this.scrollState != 0) {
            this.fragment.listView.setFoorterViewVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        switch (scrollState) {
            case 0:
                // No new page is requested while a load is running.
                if (this.fragment.loadTask != null && this.fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // Compares the number of held rows with the last visible position, for example 10
                // invoices and last visible position 10.
                if (this.fragment.invoiceList != null && this.fragment.invoiceList.size() > 0 && this.fragment.invoiceList.size() - 1 == ((ListView) this.fragment.listView.getRefreshableView()).getLastVisiblePosition() - 1) {
                    // Clearing isRefreshing makes the next page append rather than replace the list.
                    this.fragment.isRefreshing = false;
                    if (this.fragment.hasMorePages) {
                        this.fragment.listView.setFooterViewLoading();
                        this.fragment.pageNo++;
                        this.fragment.loadTask = new InvoiceListTask(this.fragment);
                        this.fragment.loadTask.startTask(new Object[0]);
                        return;
                    }
                    this.fragment.listView.setFooterViewNoticeHavaNoData();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
