/*
 * Invoice history list. The refresh, scroll and item-click listeners, the load task and the
 * adapter all share this screen's package-visible paging state. initData wires the listeners and
 * asks for a pull refresh at once; onDestroy cancels any running load task.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.List;

/**
 * 开票记录
 */
public class InvoiceOrderFragment extends BaseActivity {
    PullToRefreshListView listView;
    InvoiceListTask loadTask;
    InvoiceOrderAdapter invoiceAdapter;
    List<InvoiceInfoWithDetail> invoiceList;
    /**
     * Starts as a first-page refresh, with more pages assumed until told otherwise.
     */
    boolean isRefreshing = true, hasMorePages = true;
    int pageNo = 1;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_bill_list_of_balance, null);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_bill_list_of_balance);
        return v;
    }

    @Override
    public void initData() {
        // Pull-up loading stays off and only pull-down refresh is enabled; a footer view is set up
        // on the list.
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(new InvoiceOrderRefreshListener(this));
        listView.initFooterView(activityContext);
        listView.setOnScrollListener(new InvoiceOrderScrollListener(this));
        listView.getRefreshableView().setOnItemClickListener(new InvoiceOrderItemClickListener(this));
        listView.doPullRefreshing(true, 0);
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "开票记录", 4, null);
        super.onResume();
    }
}
