/*
 * Loads the wallet balance (datatype 1) and the user's recommend code from the server. It shows
 * the balance in yuan and keeps the code in preferences. The progress dialog is dismissed first in
 * every outcome. It shares the userId pref, the request URL and the walletBalance field with
 * WalletBalanceTask, which asks for datatype 4.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCommonDataResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WalletCommonDataTask extends BaseActivityNetworkTask {
    final UserWalletFragment fragment;

    public WalletCommonDataTask(UserWalletFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userid", fragment.prefs.getString("userId", ""));
        paramMap.put("datatype", "1");
        Object responseInfo = ZpmsApi.fetchNewWithAuth(UserCommonDataResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_USER_COMMOM_DATA,
                paramMap, fragment.getApplicationContext());
        return responseInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            UserCommonDataResponse commonDataResponse = (UserCommonDataResponse) resultMessage.getBizData();
            if (code == 0) {
                double totalBalance = commonDataResponse.getCommonData();
                // The server value is divided by 100, so 12345 becomes 123.45, and the result is
                // stored in walletBalance before it is formatted.
                double totalBalanceYuan = (double) totalBalance / 100;
                this.fragment.walletBalance = totalBalanceYuan;
                String value = DistanceFormatter.format(fragment.walletBalance);
                fragment.balanceText.setText("¥" + value);

                String recommendCode = commonDataResponse.getRecommendCode();
                // A null code leaves any recommendCode saved earlier in place.
                if (recommendCode != null) {
                    // A new preferences object is used here instead of fragment.prefs, and it is
                    // committed right after saving.
                    UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
                    prefs.saveString("recommendCode", recommendCode);
                    prefs.commitEdits();
                }
            } else {
                // Non-zero codes go to the fragment's error handler, which falls back to the busy
                // message when the error text is empty.
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }

    }
}
