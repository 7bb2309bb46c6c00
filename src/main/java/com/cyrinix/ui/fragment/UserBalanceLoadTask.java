/*
 * Fetches the user's withdrawable balance in the background and shows it on the
 * OutBalanceFragment. doInBackground posts the stored user id with data type 3. On success,
 * onPostExecute stores the raw value in the fragment's balance field, which
 * OutBalanceAmountWatcher checks, and writes the "¥"-prefixed text that
 * OutBalanceWithdrawClickListener parses.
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

public class UserBalanceLoadTask extends BaseActivityNetworkTask {

    final OutBalanceFragment balanceFragment;

    public UserBalanceLoadTask(OutBalanceFragment fragment) {
        super(fragment);
        this.balanceFragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> map = new HashMap<String, String>();
        UserInfoPreferences userInfoPrefs = new UserInfoPreferences(balanceFragment
                .getApplicationContext());
        String userId = userInfoPrefs.getString("userId", "");
        map.put("userid", userId);
        // Data type 3 selects which common-data value the server returns; the result is handled
        // here as the balance.
        map.put("datatype", "3");

        Object object = ZpmsApi.fetchNewWithAuth(
                UserCommonDataResponse.class,
                ((MyApplication) balanceFragment.getApplicationContext()).URL_GET_USER_COMMOM_DATA, map, balanceFragment.getApplicationContext());
        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage) result;
        // The progress dialog is closed first, so it also disappears on a failed or null result.
        if (balanceFragment.activityHelper != null && balanceFragment.activityHelper.isShowing()) {
            balanceFragment.activityHelper.dismiss();
        }

        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(balanceFragment.activityContext,
                    "服务器繁忙");
            return;
        }

        int code = zpmsResponseMessage.getCode();
        UserCommonDataResponse response = (UserCommonDataResponse) zpmsResponseMessage
                .getBizData();
        if (code == 0) {
            // The value is kept in hundredths in balance and divided by 100.0 only for display;
            // for example, 123456 is shown as ¥ followed by the formatted 1234.56.
            balanceFragment.balance = response.getCommonData();
            String balance = DistanceFormatter.format(balanceFragment.balance / 100.0);
            balanceFragment.canWithdrawText.setText("¥" + balance);
        } else {
            String message = zpmsResponseMessage.getErr();
            // Non-zero codes go to handleErrorCode with the server's message, or the server-busy
            // text when the message is empty.
            balanceFragment.handleErrorCode(code, StringUtils.isEmpty(message) ? "服务器繁忙" : message);
        }
    }
}
