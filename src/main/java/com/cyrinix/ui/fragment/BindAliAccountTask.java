/*
 * Background task that binds an Ali account: it builds a bind request from the trimmed text of
 * fragment.aliAccountEdit and the stored user id, and posts it to the application's URL_BOUND_ALI.
 * On completion it dismisses the progress helper, then either closes the fragment on success or
 * hands the error to the fragment's handler.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.outbalance.BindPaymentAccountRequest;
import com.zennotro.yzh.bean.outbalance.BindPaymentAccountResponse;
import com.zennotro.yzh.bean.outbalance.PaymentAccountInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class BindAliAccountTask extends BaseActivityNetworkTask {
    final BoundAliFragment fragment;

    public BindAliAccountTask(BoundAliFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        BindPaymentAccountRequest bean = new BindPaymentAccountRequest();
        // Operation type 1 and payment account type 2 are fixed codes for this request; the
        // account name is sent empty.
        bean.setOperateType(1);
        PaymentAccountInfo info = new PaymentAccountInfo();
        info.setAccountName("");
        info.setAccount(fragment.aliAccountEdit.getText().toString().trim());
        info.setPaymentAccountType(2);
        bean.setPaymentAccount(info);
        // A missing stored userId falls back to an empty string, which is still sent.
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", "");
        bean.setUserId(userId);

        // The returned object is cast to ZpmsResponseMessage in onPostExecute, so it must be that
        // type or null.
        Object object = ZpmsApi.postNew(bean, BindPaymentAccountResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_BOUND_ALI, fragment.getApplicationContext());
        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msgObj = (ZpmsResponseMessage) result;
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        // A null result shows the server-busy toast and leaves the fragment open.
        if (msgObj == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int retCode = msgObj.getCode();
            BindPaymentAccountResponse bean = (BindPaymentAccountResponse) msgObj
                    .getBizData();
            // Only code 0 counts as success; the fragment then closes with its exit animation.
            if (retCode == 0) {

                // 绑定成功
                ToastUtil.showToast(fragment.activityContext, "绑定成功");
                fragment.finishWithAnimation();
            } else {
                String errInfo = msgObj.getErr();
                // Non-zero codes go to handleErrorCode with the server's err text, or the
                // server-busy text when err is empty or null.
                fragment.handleErrorCode(retCode, StringUtils.isEmpty(errInfo) ? "服务器繁忙" : errInfo);
            }
        }
    }
}
