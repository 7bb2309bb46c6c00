/*
 * Posts the built AppointmentInfo as a SubmitCoachOrderExRequest and routes the user according to
 * the result. doInBackground adds the stored user id and uses URL_SUBMIT_ORDER_FREE_RIDE for order
 * type 7, otherwise URL_SUBMIT_ORDER_V_3_2. onPostExecute dismisses the progress helper that
 * PayWayClickListener showed. Codes 460, 470 and 480 open a SubmitOrderErrorDialog, and code 12
 * goes to handleErrorCode. Every other code, success or not, opens PaySuccessFragment with a
 * bundle carrying resCode and noticeStr.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExRequest;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

public class SubmitOrderTask extends BaseActivityNetworkTask {
    final PayWayFragment fragment;

    public SubmitOrderTask(PayWayFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        MyApplication app;
        SubmitCoachOrderExRequest request = new SubmitCoachOrderExRequest();
        // params[0] has to be the AppointmentInfo that PayWayClickListener passes to startTask, or
        // this cast fails.
        request.setAppointmentInfo((AppointmentInfo) params[0]);
        request.setUserId(new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        app = (MyApplication) this.fragment.getApplicationContext();
        String URL = app.URL_SUBMIT_ORDER_V_3_2;
        if (this.fragment.app.toMakeOrderType == 7) {
            URL = app.URL_SUBMIT_ORDER_FREE_RIDE;
        }
        return ZpmsApi.postNew(request, SubmitCoachOrderExResponse.class, URL, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        int code;
        SubmitCoachOrderExResponse response;
        String msg;
        super.onPostExecute(result);
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        // A null result only toasts and opens no screen.
        if (responseMsg == null) {
            ToastUtil.showToast(this.fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        code = responseMsg.getCode();
        response = (SubmitCoachOrderExResponse) responseMsg.getBizData();
        Bundle bundle = new Bundle();
        if (code == 0) {
            // After a successful type 7 order, the bundle's drivelevel is saved only while the
            // stored driveLevel is still -1. PayWayClickListener sends the bundle value only in
            // that same case, so later type 7 orders send -1 unless the saved value was itself -1.
            if (this.fragment.app.toMakeOrderType == 7) {
                UserInfoPreferences preferences = new UserInfoPreferences(this.fragment.getApplicationContext());
                if (preferences.getInt("driveLevel", 0) == -1) {
                    if (this.fragment.argBundle != null) {
                        preferences.saveInt("driveLevel", this.fragment.argBundle.getInt("drivelevel"));
                    }
                    preferences.commitEdits();
                }
            }
            // On success, the order id and the yuan price formatted by DistanceFormatter go into
            // the bundle as orderId and salesPriceYuan.
            String orderId = response.getOrderId();
            String payMoney = DistanceFormatter.format(response.getPriceYuan());
            bundle.putString("orderId", orderId);
            bundle.putString("salesPriceYuan", payMoney);
            // The label follows selectedPayWay values 0, 1 and 2, the same ones
            // PayWayClickListener maps to payment codes. Any other value adds no paymentWayStr.
            switch (this.fragment.selectedPayWay) {
                case 0:
                    bundle.putString("paymentWayStr", "信用卡担保");
                    break;
                case 1:
                    bundle.putString("paymentWayStr", "余额付款");
                    break;
                case 2:
                    bundle.putString("paymentWayStr", "当面付");
                    break;
            }
        } else if (code == 460 || code == 470 || code == 480) {
            // Code 460 has one message for order types 1 and 2 and another for all other types.
            // Codes 470 and 480 each have one fixed message.
            if (code == 460) {
                msg = "您选择的时间段已被预约，请选择其他时间段";
                if (this.fragment.app.toMakeOrderType == 1 || this.fragment.app.toMakeOrderType == 2) {
                    msg = "您选择的教练已被预约，请选择其他教练";
                }
            } else if (code == 470) {
                msg = "您不能给自己下单";
            } else if (code == 480) {
                msg = "陪练账户存在异常";
            } else {
                msg = "";
            }
            // The dialog is kept in fragment.errorDialog because its own buttons dismiss it
            // through that field.
            this.fragment.errorDialog = new SubmitOrderErrorDialog(this, this.fragment.activityContext, msg, "确定", "取消");
            this.fragment.errorDialog.showSureOnly();
            this.fragment.errorDialog.show();
            return;
        } else if (code == 12) {
            // Code 12 is handled by the fragment and, unlike the other codes handled below, opens
            // no result screen.
            msg = responseMsg.getErr();
            msg = StringUtils.isEmpty(msg) ? "服务器繁忙" : msg;
            this.fragment.handleErrorCode(code, msg);
            return;
        }
        // Both code 0 and any unlisted error code reach this point and open PaySuccessFragment
        // with resCode set to that code. noticeStr carries the server's err text or a busy
        // fallback.
        bundle.putInt("resCode", code);
        msg = responseMsg.getErr();
        if (StringUtils.isEmpty("")) {
            msg = StringUtils.isEmpty(msg) ? "服务器繁忙" : msg;
        } else {
            msg = "";
        }
        bundle.putString("noticeStr", msg);
        this.fragment.openActivity(PaySuccessFragment.class, bundle);
    }
}
