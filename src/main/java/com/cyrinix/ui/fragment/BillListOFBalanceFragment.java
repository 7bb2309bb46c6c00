/*
 * Shows the balance bills of the type passed as "billType" in a pull-to-refresh list. Pull-up
 * loading is off. The refresh and scroll listeners and loadTask all receive this screen and share
 * its page, flag and list fields.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.user.BusinessInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.List;

/**
 * 余额账单列表
 */
public class BillListOFBalanceFragment extends BaseActivity {
    PullToRefreshListView listView;
    BillListTask loadTask;
    BillListAdapter billAdapter;
    List<BusinessInfo> balanceItems;
    /**
     * Package-private state shared with the listener and task classes in this package.
     */
    boolean canLoadMore = true, isRefreshing = true;
    int page = 1;
    /** 账单类型，0为全部 */
    int billType;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_bill_list_of_balance, null);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_bill_list_of_balance);
        return v;
    }

    @Override
    public void initData() {
        // No arguments or no key gives 0, which is all bills.
        billType = argBundle == null ? 0 : argBundle.getInt("billType", 0);
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(new BillListRefreshListener(this));
        listView.initFooterView(activityContext);
        listView.setOnScrollListener(new BillListScrollListener(this));
        // Asks the list to refresh at once, so data loads without waiting for the user to pull.
        listView.doPullRefreshing(true, 0);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the AsyncTask-style task keeps its result from reaching a destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The title is set again on every resume, not only on creation.
        setTitleBar(0, 0, "账单", 4, null);
        super.onResume();
    }
}
