/*
 * Loads one figure of user data (datatype 4) from the server and shows it, divided by 100, in the
 * wallet screen's factorage row. A zero amount hides the row and its spacer view. The task runs
 * alongside WalletCommonDataTask, which requests datatype 1 from the same URL with the same user
 * id and writes to the same walletBalance field.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCommonDataResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WalletBalanceTask extends BaseActivityNetworkTask {
    final UserWalletFragment fragment;

    public WalletBalanceTask(UserWalletFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // The user id comes from prefs; an empty string is sent if none is saved.
        paramMap.put("userid", fragment.prefs.getString("userId", ""));
        paramMap.put("datatype", "4");
        Object responseInfo = ZpmsApi.fetchNewWithAuth(UserCommonDataResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_USER_COMMOM_DATA,
                paramMap, fragment.getApplicationContext());
        return responseInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            UserCommonDataResponse commonDataResponse = (UserCommonDataResponse) resultMessage.getBizData();
            if (code == 0) {
                double factorageCents = commonDataResponse.getCommonData();
                // For example, 1250 becomes 12.5 before formatting.
                fragment.walletBalance = (double) factorageCents / 100;

                // The exact comparison with 0 matches only a server value of exactly 0; any
                // non-zero amount, even 1, shows the row.
                if (fragment.walletBalance == 0) {
                    fragment.factorageLayout.setVisibility(View.GONE);
                    fragment.spacerView.setVisibility(View.GONE);
                } else {
                    fragment.factorageLayout.setVisibility(View.VISIBLE);
                    fragment.spacerView.setVisibility(View.VISIBLE);
                    // The amount is written to fragment.walletBalance, the same field
                    // WalletCommonDataTask sets, so whichever task finishes last leaves its value
                    // there.
                    String value = DistanceFormatter.format(fragment.walletBalance);
                    // The yuan sign is put in front of whatever DistanceFormatter returns.
                    fragment.factorageText.setText("¥" + value);
                }
            } else {
                // Non-zero codes go to the fragment's error handler, with the busy message when
                // the server sent no text.
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }

    }
}
