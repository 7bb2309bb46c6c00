/*
 * Fetches the user's invoiceable amount and shows it in the owning InvoiceFragment. The request
 * sends the stored user id with datatype 2. On success the returned common data value is saved in
 * the fragment's invoiceAmount and written to canOutInvoiceText as a currency figure. Any open
 * progress dialog is dismissed first, whatever the outcome.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCommonDataResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InvoiceAmountTask extends BaseActivityNetworkTask {
    final InvoiceFragment fragment;

    public InvoiceAmountTask(InvoiceFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paraparams = new HashMap<>();
        paraparams.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        paraparams.put("datatype", "2");
        return ZpmsApi.fetchNewWithAuth(UserCommonDataResponse.class, ((MyApplication) this.fragment.getApplicationContext()).URL_GET_USER_COMMOM_DATA, paraparams, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (!(this.fragment.activityHelper == null || !this.fragment.activityHelper.isShowing())) {
            this.fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        // A null response shows a toast and leaves the amount field unchanged.
        if (response == null) {
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        int errorLevelCode = response.getCode();
        UserCommonDataResponse commomDataResponse = (UserCommonDataResponse) response.getBizData();
        if (errorLevelCode == 0) {
            // On success the biz data is checked for null, like the list tasks.
            if (commomDataResponse == null) {
                ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
                return;
            }
            this.fragment.invoiceAmount = commomDataResponse.getCommonData();
            // amount is in cents
            this.fragment.canOutInvoiceText.setText("¥" + DistanceFormatter.format(((double) this.fragment.invoiceAmount) / 100.0d));
            return;
        }
        // Nonzero codes go to the fragment's error handler with the server's message, or with a
        // fixed fallback text when that message is empty.
        this.fragment.handleErrorCode(errorLevelCode, StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
    }
}
