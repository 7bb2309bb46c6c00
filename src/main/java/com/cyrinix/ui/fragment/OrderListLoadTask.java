/*
 * Fetches one page of ten orders for the fragment's current tab and page index, then merges it
 * into the fragment's shared orderList on the UI thread. footerReset decides whether the reply
 * replaces the list, as on a refresh, or is appended to it. The adapter is created and attached
 * when data first arrives and is only notified afterwards; emptying the list nulls the adapter, so
 * the next load rebuilds it. A null reply, an empty page or an error code steps the page index
 * back through rollBackPage.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.order.OrderListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class OrderListLoadTask extends BaseActivityNetworkTask
{
    final MyOrderFragment fragment;
    
    OrderListLoadTask(final MyOrderFragment myFragment) {
        super(myFragment);
        this.fragment = myFragment;
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The user id comes from preferences with an empty-string default; pageIndex and tabType
        // are sent as decimal text.
        hashMap.put("userid", fragment.prefsManager.get("userId", ""));
        hashMap.put("index", fragment.pageIndex + "");
        hashMap.put("size", "10");
        hashMap.put("ordertype", fragment.tabType + "");
        return ZpmsApi.fetchNewWithAuth(OrderListResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_ORDER_LIST, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // The pull-down indicator is closed and the footer reset before any branch runs, so every
        // outcome ends the refresh state.
        fragment.orderListView.onPullDownRefreshComplete();
        fragment.orderListView.setFooterViewNoticeHavaData();
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        if (zpmsResponseMessage == null) {
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            // On a refresh with no reply, the stale rows and the adapter are dropped, leaving only
            // the no-data view.
            if (fragment.footerReset) {
                fragment.orderListView.showNoData(fragment.activityContext);
                if (fragment.orderList != null) {
                    fragment.orderList.clear();
                }
                fragment.orderListAdapter = null;
            }
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final OrderListResponse orderListResponse = (OrderListResponse)zpmsResponseMessage.getBizData();
        final String err = zpmsResponseMessage.getErr();
        if (code == 0) {
            // A missing body or a total count of zero takes the else branch, which shows no data
            // and empties the list.
            if (orderListResponse != null && orderListResponse.getTotalCount() != 0) {
                // When the total is above zero but this page has no rows, only the page index
                // rolls back, and the list and views stay as they were.
                if (orderListResponse.getOrderList() == null || orderListResponse.getOrderList().size() == 0) {
                    rollBackPage();
                    return;
                }
                if (fragment.footerReset) {
                    if (fragment.orderList != null) {
                        fragment.orderList.clear();
                    }
                    fragment.orderListAdapter = null;
                }
                fragment.orderListView.showHaveData();
                // Append the next page unless everything is already loaded
                if (fragment.orderList == null || fragment.orderList.size() <= 0) {
                    fragment.orderList = orderListResponse.getOrderList();
                }
                else {
                    final List<OrderListInfo> orderList = orderListResponse.getOrderList();
                    if (orderListResponse.getTotalCount() > fragment.orderList.size()) {
                        fragment.orderList.addAll(orderList);
                    }
                }
                // Once the held rows reach the total, hasMorePages is cleared; for example, 30
                // rows held of a total of 30.
                if (fragment.orderList.size() >= orderListResponse.getTotalCount()) {
                    fragment.hasMorePages = false;
                }
                // A null adapter, after a first load or a reset, must be replaced by a new one set
                // on the ListView. Otherwise, notifying the existing adapter redraws the rows from
                // the merged list.
                if (fragment.orderListAdapter == null) {
                    fragment.orderListAdapter = new OrderListAdapter(fragment);
                    ((ListView)fragment.orderListView.getRefreshableView()).setAdapter(fragment.orderListAdapter);
                }
                else {
                    fragment.orderListAdapter.notifyDataSetChanged();
                }
            }
            else {
                fragment.orderListView.showNoData(fragment.activityContext);
                if (fragment.orderList != null) {
                    fragment.orderList.clear();
                }
                fragment.orderListAdapter = null;
            }
        }
        else {
            String message;
            if (StringUtils.isEmpty(err)) {
                message = "\u670d\u52a1\u5668\u7e41\u5fd9";
            }
            else {
                message = zpmsResponseMessage.getErr();
            }
            rollBackPage();
            fragment.handleErrorCode(code, message);
        }
    }

    /**
     * Only a load-more with rows already held decrements pageIndex. A refresh, or a null or empty
     * list, leaves the index as it is.
     */
    private void rollBackPage() {
        if (!fragment.footerReset && fragment.orderList != null && !fragment.orderList.isEmpty()) {
            fragment.pageIndex--;
        }
    }
}
