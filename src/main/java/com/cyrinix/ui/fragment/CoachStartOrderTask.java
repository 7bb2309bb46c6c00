/*
 * Calls the coach start-order URL in the background, sending coachid and orderid through
 * fetchNewWithAuth, and handles the reply on the UI side. Code 0 sets the refresh flag and reloads
 * the order detail without a toast, and 407 shows a toast and reloads. Every other code, 408 and
 * 409 included, goes to handleErrorCode.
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

class CoachStartOrderTask extends BaseActivityNetworkTask {
    final OrderDetailCocahFragment fragment;

    CoachStartOrderTask(OrderDetailCocahFragment orderDetailCocahFragment) {
        super(orderDetailCocahFragment);
        fragment = orderDetailCocahFragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Query keys are lower case, as coachid and orderid.
        paramMap.put("coachid", fragment.coachId);
        paramMap.put("orderid", fragment.orderId);
        Object obj = ZpmsApi.fetchNewWithAuth(ZpmsCommonOperationResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_START_ORDER, paramMap, fragment.getApplicationContext());
        return obj;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);

        // The helper is dismissed before the null check, so it is hidden whatever the reply.
        if (fragment.activityHelper != null) {
            if (fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
        }

        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) data;
        // A null reply only shows a toast; the order detail is not reloaded.
        if (responseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        int code = responseMessage.getCode();
        Object bizData = responseMessage.getBizData();
        ZpmsCommonOperationResponse payResponse = (ZpmsCommonOperationResponse) bizData;
        switch (code) {
            case 0:
                // Only this branch sets needBackToRefresh to 1.
                fragment.app.needBackToRefresh = 1;
                fragment.loadOrderDetail();
                break;

            case 407:
                ToastUtil.showToast(fragment.activityContext, "\u91cd\u590d\u7684\u8ba2\u5355\u64cd\u4f5c");
                fragment.loadOrderDetail();
                break;

            default:
                // A null or empty error text falls back to the same text as the null-reply toast.
                fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : responseMessage.getErr());
                break;
        }
    }

}
