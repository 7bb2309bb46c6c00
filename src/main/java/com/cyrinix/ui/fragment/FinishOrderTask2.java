/*
 * Sends a finish-order request in the background and handles the reply on the UI thread. Callers
 * pass the coach id and then the order id as the two task arguments. On code 0 it refreshes the
 * coach status, starts a fresh order-list load and, when the reply carries order info, opens the
 * settlement screen with that info in a bundle. Other codes go to the fragment's error handler,
 * and a null reply only shows a toast.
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

class FinishOrderTask2 extends BaseActivityNetworkTask
{
    final MyOrderFragment fragment;
    
    FinishOrderTask2(final MyOrderFragment myFragment) {
        super(myFragment);
        this.fragment = myFragment;
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Both arguments must be Strings in this order, or the casts and index reads throw.
        hashMap.put("coachid", (String)array[0]);
        hashMap.put("orderid", (String)array[1]);
        // The endpoint URL is read from the application object, so the fragment's application
        // context must be a MyApplication.
        return ZpmsApi.fetchNewWithAuth(OrderCompleteResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_COACH_FINISH_ORDER, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // The progress dialog is closed before any result handling, so it closes on success,
        // failure and null replies alike.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        // A null result means there is no usable reply: a fixed toast is shown and no fragment
        // state changes.
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final OrderCompleteResponse orderCompleteResponse = (OrderCompleteResponse)zpmsResponseMessage.getBizData();
        final String err = zpmsResponseMessage.getErr();
        if (code == 0) {
            fragment.queryCoachStatus();
            (fragment.orderListLoader = new OrderListLoadTask(fragment)).startTask();
            // Open the settlement screen for the finished order
            if (orderCompleteResponse != null && orderCompleteResponse.getOrderInfo() != null) {
                // The order info is passed under the key orderInfo. A successful reply without
                // order info still refreshes but opens nothing.
                final Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderCompleteResponse.getOrderInfo());
                fragment.openActivity(SettleAccountFragment.class, bundle);
                return;
            }
        }
        else {
            String message;
            // When the server gives no error text, a fixed fallback string goes to handleErrorCode
            // instead.
            if (StringUtils.isEmpty(err)) {
                message = "\u670d\u52a1\u5668\u7e41\u5fd9";
            }
            else {
                message = zpmsResponseMessage.getErr();
            }
            fragment.handleErrorCode(code, message);
        }
    }
}
