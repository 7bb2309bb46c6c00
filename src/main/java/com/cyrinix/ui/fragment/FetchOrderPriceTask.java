/*
 * Requests the order price for the pay-way screen in the background and shows it once the call
 * returns. doInBackground builds a string map from the stored user id, fields on fragment.app and
 * values in fragment.argBundle, then sends it with ZpmsApi.fetchNewWithAuth. onPostExecute
 * dismisses the progress helper, then either fills payMoneyText and noticeText or passes the error
 * code to the fragment. The orderPrice it stores is the value PayWayClickListener compares against
 * walletBalance when balance payment is chosen.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.OrderPriceResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Fetches the order price. The server's price is in cents; it is stored in the fragment's orderPrice
 * field in yuan.
 */
public class FetchOrderPriceTask extends BaseActivityNetworkTask {
    final PayWayFragment fragment;

    public FetchOrderPriceTask(PayWayFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            Map<String, String> map = new HashMap();
            map.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
            map.put("coachtype", this.fragment.app.typeOfCoach);
            // Order types 4 and 5 are priced against the coach's service city code, and every
            // other type uses the user's. FetchUserCommonDataTask and PayWayClickListener repeat
            // the same split, so the three should change together.
            if (this.fragment.app.toMakeOrderType == 4 || this.fragment.app.toMakeOrderType == 5) {
                map.put("citycode", this.fragment.app.serviceCityCodeOfCoach);
            } else {
                map.put("citycode", this.fragment.app.serviceCityCode);
            }
            // Type 7 always sends a fixed duration of 0.5. Other types turn the bundle double into
            // text by concatenation, so 1.5 becomes "1.5", and a missing key gives "0.0".
            if (this.fragment.app.toMakeOrderType == 7) {
                map.put("duration", "0.5");
            } else {
                map.put("duration", this.fragment.argBundle.getDouble("duration") + "");
            }
            // The hourly price is held in yuan as an int and sent in cents, so 120 becomes
            // "12000".
            map.put("coachprice", (this.fragment.argBundle.getInt("priceByHourYuan") * 100) + "");
            String coachId = this.fragment.argBundle.getString("coachId");
            if (!StringUtils.isEmpty(coachId)) {
                map.put("coachid", coachId);
            }
            // dateStr is expected to hold six colon-separated fields. A null or empty value, or
            // one with fewer fields, leaves starttime out of the request. Fields Y:M:D:h:m:s are
            // rejoined as "Y-M-D h:m:s".
            String timeStr = this.fragment.argBundle.getString("dateStr");
            if (!(StringUtils.isEmpty(timeStr) || timeStr.split(":").length < 6)) {
                String[] times = timeStr.split(":");
                timeStr = times[0] + "-" + times[1] + "-" + times[2] + " " + times[3] + ":" + times[4] + ":" + times[5];
                // The space and colons are URL-encoded as UTF-8 before the value goes into the
                // map. UnsupportedEncodingException is the only exception caught, and it makes the
                // task return null.
                timeStr = URLEncoder.encode(timeStr, "utf-8");
                map.put("starttime", timeStr);
            }
            MyApplication app = (MyApplication) this.fragment.getApplicationContext();
            return ZpmsApi.fetchNewWithAuth(OrderPriceResponse.class, app.URL_GET_ALLORDERPRICE, map, this.fragment.getApplicationContext());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        int code;
        String msg;
        OrderPriceResponse response;
        super.onPostExecute(result);
        // The helper is dismissed before the result is inspected, so every outcome clears it,
        // failures included.
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        // A null result, such as the one returned after an encoding failure, only shows a toast
        // and leaves orderPrice unchanged.
        if (responseMsg == null) {
            ToastUtil.showToast(this.fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        code = responseMsg.getCode();
        response = (OrderPriceResponse) responseMsg.getBizData();
        if (code == 0) {
            // Code 0 with no business data is handled like a busy server, not as a price of zero.
            if (response == null) {
                ToastUtil.showToast(this.fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            // For example, 12050 cents gives 120.5, which DistanceFormatter formats before the
            // yuan suffix is appended.
            this.fragment.orderPrice = ((double) response.getPrice()) / 100.0d;
            this.fragment.payMoneyText.setVisibility(View.VISIBLE);
            this.fragment.payMoneyText.setText("\u9884\u7ea6\u91d1\u989d\uff1a" + DistanceFormatter.format(this.fragment.orderPrice) + "元");
            msg = response.getPromptText();
            // Any non-null prompt text makes noticeText visible, even an empty one. Only null
            // hides it.
            if (msg != null) {
                this.fragment.noticeText.setVisibility(View.VISIBLE);
                this.fragment.noticeText.setText(msg);
                return;
            }
            this.fragment.noticeText.setVisibility(View.GONE);
            return;
        }
        // A non-zero code goes to handleErrorCode with the server's err text, or a fixed busy
        // message when that text is null or empty. orderPrice keeps its previous value.
        msg = responseMsg.getErr();
        msg = StringUtils.isEmpty(msg) ? "服务器繁忙" : msg;
        this.fragment.handleErrorCode(code, msg);
    }
}
