/*
 * Background task that asks the server which payment account of type 2 the user has bound, and
 * switches BoundAccountFragment between its bind form and its bound-info panel. The first returned
 * account fills accountText and fragment.accountId, which RelieveBoundAccountTask later sends when
 * unbinding. Non-zero codes go to the fragment's handleErrorCode, and a null result shows a
 * server-busy toast.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.outbalance.PaymentAccountInfo;
import com.zennotro.yzh.bean.outbalance.QueryPaymentAccountResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QueryBoundAccountTask extends BaseActivityNetworkTask {
    final BoundAccountFragment fragment;

    public QueryBoundAccountTask(BoundAccountFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> postParams = new HashMap<String, String>();
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", "");
        // Parameters use the lower-case keys userid and accounttype; the user id falls back to an
        // empty string when none is stored.
        postParams.put("userid", userId);
        postParams.put("accounttype", "2");

        Object object = ZpmsApi.fetchNewWithAuth(QueryPaymentAccountResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_QUERY_BOUND_ACCOUNT_INFO, postParams,
                fragment.getApplicationContext());
        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msgObj = (ZpmsResponseMessage) result;
        if (msgObj == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int retCode = msgObj.getCode();
            QueryPaymentAccountResponse bean = (QueryPaymentAccountResponse) msgObj
                    .getBizData();
            if (retCode == 0) {
                // Missing biz data with code 0 is treated like an empty list.
                List<PaymentAccountInfo> list = bean == null ? null : bean.getAccountInfo();
                // No bound account: show the bind form and hide the info panel.
                if (list == null || list.size() == 0) {
                    fragment.boundAliLayout.setVisibility(View.VISIBLE);
                    fragment.boundInfoLayout.setVisibility(View.GONE);

                } else {
                    fragment.boundAliLayout.setVisibility(View.GONE);
                    fragment.boundInfoLayout.setVisibility(View.VISIBLE);
                    // Only the first account is shown, even when the list holds several; a null
                    // entry leaves the panel's text unchanged.
                    PaymentAccountInfo info = list.get(0);
                    if (info != null) {
                        String account = info.getAccount();
                        // The numeric id is stored as a string through concatenation, so an id of
                        // 42 becomes "42".
                        fragment.accountId = info.getAccountId() + "";
                        if (account != null) {
                            // Accounts longer than 15 characters are cut to the first 14 plus an
                            // ellipsis, so a 20-character account shows as 17 characters; a null
                            // account leaves the old text.
                            if (account.length() > 15) {
                                account = account.substring(0, 14) + "...";
                                fragment.accountText.setText(account);
                            } else {
                                fragment.accountText.setText(account);
                            }
                        }

                    }
                }
            } else {
                String errInfo = msgObj.getErr();
                // Other codes pass the server's err text, or the busy message when it is empty, to
                // handleErrorCode.
                fragment.handleErrorCode(retCode, StringUtils.isEmpty(errInfo) ? "服务器繁忙" : errInfo);
            }
        }

    }
}
