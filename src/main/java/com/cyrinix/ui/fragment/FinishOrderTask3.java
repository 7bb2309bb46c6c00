/*
 * doInBackground sends the two ids with the auth fetch to the app's URL_COACH_FINISH_ORDER and
 * returns the response message, which onPostExecute reads. The result first closes the progress
 * helper and then branches. A null result shows a busy toast. Code 0 flags the app to refresh,
 * then either opens the settle screen or reloads. Code 407 shows a duplicate-operation toast and
 * reloads. Any other code goes to fragment.handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.OrderCompleteResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends the finish-order request for fragment.orderId and fragment.coachId, and
 * routes the screen by the result code.
 */
class FinishOrderTask3 extends BaseActivityNetworkTask {
    final OrderDetailCocahFragment fragment;

    FinishOrderTask3(OrderDetailCocahFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("coachid", fragment.coachId);
        parameters.put("orderid", fragment.orderId);
        return ZpmsApi.fetchNewWithAuth(OrderCompleteResponse.class,
                ((MyApplication) fragment.getApplicationContext())
                        .URL_COACH_FINISH_ORDER, parameters, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // The progress helper is closed before the null check, so it is also closed when the
        // request returned nothing.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;

        if (msg == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = msg.getCode();
            OrderCompleteResponse response = (OrderCompleteResponse) msg.getBizData();
            switch (code) {
                case 0:
                    // needBackToRefresh is set to 1 on every success, whether or not the settle
                    // screen opens.
                    fragment.app.needBackToRefresh = 1;

                    // When the response carries order info, needLoadOrder is set, the settle
                    // screen opens with that info and this screen finishes. Without it, the screen
                    // stays and only loads the order detail again.
                    if (response != null && response.getOrderInfo() != null) {
                        OrderDetailCocahFragment.needLoadOrder = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", response.getOrderInfo());
                        fragment.openActivity(SettleAccountFragment.class, bundle);
                        fragment.finish();
                    } else
                        fragment.loadOrderDetail();
                    break;
                // A 407 still reloads the detail, so the screen shows the order's current state.
                case 407:
                    ToastUtil.showToast(fragment.activityContext, "重复的订单操作");
                    fragment.loadOrderDetail();
                    break;

                default:
                    // An empty or null error text falls back to the same busy message used for a
                    // null result.
                    fragment.handleErrorCode(code,
                            StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
            }
        }
    }
}
