/*
 * Loads one page of ten invoices for the current user and merges it into the owning
 * InvoiceOrderFragment's invoiceList. The refresh and scroll listeners set the fragment's pageNo
 * and isRefreshing before this task starts. Here the response decides whether rows are replaced or
 * appended, whether hasMorePages is cleared, and whether pageNo steps back after a failure. The
 * list's refresh indicator, its footer and any progress dialog are reset before the response is
 * examined.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.bean.invoice.UserInvoiceListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InvoiceListTask extends BaseActivityNetworkTask {
    final InvoiceOrderFragment fragment;

    public InvoiceListTask(InvoiceOrderFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paraparams = new HashMap<>();
        paraparams.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        paraparams.put("index", "" + this.fragment.pageNo);
        paraparams.put("size", "10");
        return ZpmsApi.fetchWithAuth(UserInvoiceListResponse.class, ((MyApplication) this.fragment.getApplicationContext()).URL_GET_INVOICE_LIST, paraparams, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.fragment.listView.onPullDownRefreshComplete();
        this.fragment.listView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        if (!(this.fragment.activityHelper == null || !this.fragment.activityHelper.isShowing())) {
            this.fragment.activityHelper.dismiss();
        }
        if (response == null) {
            rollBackPage();
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        int errorLevelCode = response.getCode();
        UserInvoiceListResponse orderListResponse = (UserInvoiceListResponse) response.getBizData();
        if (errorLevelCode == 0) {
            // A total count of zero, or missing biz data, clears the held rows, drops the adapter
            // and shows the list's no-data view.
            if (orderListResponse == null || orderListResponse.getTotalCount() == 0) {
                if (this.fragment.invoiceList != null) {
                    this.fragment.invoiceList.clear();
                }
                this.fragment.invoiceAdapter = null;
                this.fragment.listView.showNoData(this.fragment.activityContext);
            } else if (orderListResponse.getInvoiceInfos() != null && orderListResponse.getInvoiceInfos().size() != 0) {
                this.fragment.listView.showHaveData();
                if (this.fragment.isRefreshing) {
                    if (this.fragment.invoiceList != null) {
                        this.fragment.invoiceList.clear();
                    }
                    this.fragment.invoiceAdapter = null;
                }
                // A null or empty list takes the page as it is; otherwise the page is appended
                // only while the total exceeds the rows held, for example a total of 25 with 20
                // held.
                if (this.fragment.invoiceList == null || this.fragment.invoiceList.size() <= 0) {
                    this.fragment.invoiceList = orderListResponse.getInvoiceInfos();
                } else {
                    List<InvoiceInfoWithDetail> invoiceInfoWithDetList = orderListResponse.getInvoiceInfos();
                    if (orderListResponse.getTotalCount() > this.fragment.invoiceList.size()) {
                        this.fragment.invoiceList.addAll(invoiceInfoWithDetList);
                    }
                }
                // hasMorePages is cleared once all rows are loaded, which stops further page
                // requests.
                if (this.fragment.invoiceList != null && this.fragment.invoiceList.size() >= orderListResponse.getTotalCount()) {
                    this.fragment.hasMorePages = false;
                }
                // A null adapter means a first or a replacing load, so a new adapter is attached;
                // later pages only notify the existing one.
                if (this.fragment.invoiceAdapter == null) {
                    this.fragment.invoiceAdapter = new InvoiceOrderAdapter(this.fragment);
                    ((ListView) this.fragment.listView.getRefreshableView()).setAdapter(this.fragment.invoiceAdapter);
                    return;
                }
                this.fragment.invoiceAdapter.notifyDataSetChanged();
            } else {
                // A nonzero total with an empty page changes no rows; only pageNo steps back, so
                // the same index is requested again.
                rollBackPage();
            }
            return;
        }
        rollBackPage();
        this.fragment.handleErrorCode(errorLevelCode, StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
    }

    private void rollBackPage() {
        // Steps back only when appending to rows already held: a scroll that raised pageNo from 2
        // to 3 and then failed leaves it at 2, while a refresh keeps page 1.
        if (!this.fragment.isRefreshing && this.fragment.invoiceList != null && !this.fragment.invoiceList.isEmpty()) {
            this.fragment.pageNo--;
        }
    }
}
