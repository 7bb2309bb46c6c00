/*
 * Sends a start-order request with the coach id and the order id as the two task arguments, then
 * handles the reply on the UI thread. Success refreshes the coach status and starts a new
 * order-list load, so both views reflect the change; the reply body is cast but not used. Failure
 * codes go to the fragment's error handler with the server text or a fixed fallback, and a null
 * reply only shows a toast.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class StartOrderTask2 extends BaseActivityNetworkTask
{
    final MyOrderFragment fragment;
    
    StartOrderTask2(final MyOrderFragment myFragment) {
        super(myFragment);
        this.fragment = myFragment;
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Both arguments must be Strings in this order, or the casts and index reads throw.
        hashMap.put("coachid", (String)array[0]);
        hashMap.put("orderid", (String)array[1]);
        return ZpmsApi.fetchNewWithAuth(ZpmsCommonOperationResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_COACH_START_ORDER, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // The progress dialog closes before the result is examined, on every path.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final ZpmsCommonOperationResponse zpmsCommonOperationResponse = (ZpmsCommonOperationResponse)zpmsResponseMessage.getBizData();
        final String err = zpmsResponseMessage.getErr();
        if (code == 0) {
            // Both refreshes run on success, and the list load replaces the fragment's
            // orderListLoader reference.
            fragment.queryCoachStatus();
            (fragment.orderListLoader = new OrderListLoadTask(fragment)).startTask();
        }
        else {
            String message;
            // When the server sends no error text, a fixed string goes to handleErrorCode instead.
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
