/*
 * Background task that sends the stored user id and fragment.accountId to the application's
 * URL_OUT_BOUND. When the server answers with code 0 it shows a success toast and swaps
 * BoundAccountFragment from the info panel back to the bind form.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.RelievePaymentAccountResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Unbinds the account whose id the query task stored in accountId.
 */
public class RelieveBoundAccountTask extends BaseActivityNetworkTask {
    final BoundAccountFragment fragment;

    public RelieveBoundAccountTask(BoundAccountFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> postParams = new HashMap<String, String>();
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", "");
        postParams.put("userid", userId);
        // accountId must be set by a prior query; otherwise a null id is sent.
        postParams.put("accountid", fragment.accountId);

        Object object = ZpmsApi.fetchNewWithAuth(RelievePaymentAccountResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_OUT_BOUND, postParams,
                fragment.getApplicationContext());
        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The progress helper is dismissed before the result is read, whatever the outcome.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msgObj = (ZpmsResponseMessage) result;
        // A null result shows a server-busy toast and leaves both layouts as they were.
        if (msgObj == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int retCode = msgObj.getCode();
            // The response's biz data is not read; only the code decides success.
            if (retCode == 0) {
                ToastUtil.showToast(fragment.activityContext, "解除绑定成功");
                fragment.boundInfoLayout.setVisibility(View.GONE);
                fragment.boundAliLayout.setVisibility(View.VISIBLE);
            } else {
                String errInfo = msgObj.getErr();
                // Other codes go to handleErrorCode with the err text, or the busy message when
                // err is null or empty.
                fragment.handleErrorCode(retCode, StringUtils.isEmpty(errInfo) ? "服务器繁忙" : errInfo);
            }
        }
    }
}
