/*
 * Loads the user's wallet balance and face-to-face payment flag in the background and applies them
 * to the pay-way screen. doInBackground sends the stored user id, datatype 1, the coach type and a
 * city code through ZpmsApi.fetchNewWithAuth. On code 0, onPostExecute enables submitButton, sets
 * walletBalance and shows or hides the other-payment row. A non-zero code greys out submitButton
 * and disables it before the error goes to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.evradex.yn1001.R;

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

/**
 * Fetches the user's common data. It sets walletBalance, labelled as available balance, and whether
 * face-to-face payment is offered.
 */
public class FetchUserCommonDataTask extends BaseActivityNetworkTask {
    final PayWayFragment fragment;

    public FetchUserCommonDataTask(PayWayFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> map = new HashMap();
        map.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        // datatype is always 1 here, and the response's commonData is read below as a cent amount.
        map.put("datatype", "1");
        map.put("coachtype", this.fragment.app.typeOfCoach);
        // The city code is chosen the same way as for the price request: order types 4 and 5 use
        // the coach's service city code.
        if (this.fragment.app.toMakeOrderType == 4 || this.fragment.app.toMakeOrderType == 5) {
            map.put("citycode", this.fragment.app.serviceCityCodeOfCoach);
        } else {
            map.put("citycode", this.fragment.app.serviceCityCode);
        }
        MyApplication app = (MyApplication) this.fragment.getApplicationContext();
        return ZpmsApi.fetchNewWithAuth(UserCommonDataResponse.class, app.URL_GET_USER_COMMOM_DATA, map, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        int code;
        UserCommonDataResponse response;
        super.onPostExecute(result);
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        // A null result only toasts and leaves submitButton in whatever state it had, unlike the
        // error branch below.
        if (responseMsg == null) {
            ToastUtil.showToast(this.fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        code = responseMsg.getCode();
        response = (UserCommonDataResponse) responseMsg.getBizData();
        if (code == 0) {
            // Success without business data leaves both the balance and the button state
            // unchanged.
            if (response == null) {
                ToastUtil.showToast(this.fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            this.fragment.submitButton.setBackgroundResource(R.drawable.selector_but_true);
            this.fragment.submitButton.setClickable(true);
            // Cents to yuan. PayWayClickListener compares this value with orderPrice before allowing
            // balance payment.
            this.fragment.walletBalance = ((double) response.getCommonData()) / 100.0d;
            // For example, a commonData of 5000 gives 50.0, which is shown in balanceText through
            // DistanceFormatter.
            this.fragment.balanceText.setText("(可用余额：" + DistanceFormatter.format(this.fragment.walletBalance) + "元)");
            // Only a flag of exactly 1 shows the divider and the other-payment layout. Any other
            // value hides both.
            if (response.getFaceToFace() == 1) {
                this.fragment.dividerView.setVisibility(View.VISIBLE);
                this.fragment.otherPayLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.fragment.dividerView.setVisibility(View.GONE);
            this.fragment.otherPayLayout.setVisibility(View.GONE);
            return;
        }
        // On a server error the button is greyed out and set unclickable before the error is
        // handed on.
        this.fragment.submitButton.setBackgroundResource(R.drawable.shape_bg_gray);
        this.fragment.submitButton.setClickable(false);
        String errorReason = responseMsg.getErr();
        errorReason = StringUtils.isEmpty(errorReason) ? "服务器繁忙" : errorReason;
        this.fragment.handleErrorCode(code, errorReason);
    }
}
