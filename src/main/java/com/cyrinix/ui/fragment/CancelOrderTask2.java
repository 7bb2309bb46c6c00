/*
 * Sends the cancel request for the fragment's loaded order in the background, then hides the
 * progress helper and reacts to the result code on the UI side. The user id comes from stored
 * preferences and the order id from loadedOrderId. Codes 0, 407, 408 and 409 each show a toast and
 * reload the order detail, and any other code goes to the fragment's handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.CancelOrderResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class CancelOrderTask2 extends BaseActivityNetworkTask {
    final OrderDetailFragment fragment;

    CancelOrderTask2(OrderDetailFragment orderdetailfragment) {
        super(orderdetailfragment);
        fragment = orderdetailfragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        UserInfoPreferences userPreferences = new UserInfoPreferences(fragment.getApplicationContext());
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // A missing stored user id is sent as an empty string; the key is still included.
        paramMap.put("userid", userPreferences.getString("userId", ""));
        // The order id is taken from loadedOrderId, the same field the click listener checks before
        // showing the dialog.
        paramMap.put("orderid", fragment.loadedOrderId);
        Object obj = ZpmsApi.fetchNewWithAuth(CancelOrderResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_USER_CANCLE_ORDER, paramMap, fragment.getApplicationContext());
        return obj;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);
        // The result of doInBackground must be a ZpmsResponseMessage or null, otherwise this cast
        // throws.
        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) data;
        // The helper is hidden before the null check, so it goes away on failures as well as on
        // success.
        if (fragment.activityHelper != null) {
            if (fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
        }

        if (responseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        int code = responseMessage.getCode();

        switch (code) {
            case 0:
                // Only a successful cancel sets needBackToRefresh to 1; the other codes leave it
                // unchanged.
                fragment.app.needBackToRefresh = 1;
                ToastUtil.showToast(fragment.activityContext, "\u53d6\u6d88\u670d\u52a1\u6210\u529f");
                fragment.loadOrderDetail();
                break;

            case 407:
                ToastUtil.showToast(fragment.activityContext, "\u91cd\u590d\u7684\u8ba2\u5355\u64cd\u4f5c");
                fragment.loadOrderDetail();
                break;

            case 408:
                ToastUtil.showToast(fragment.activityContext, "\u8ba2\u5355\u5f00\u59cb\u65f6\u95f4\u592a\u957f\u4e0d\u80fd\u53d6\u6d88");
                fragment.loadOrderDetail();
                break;

            case 409:
                ToastUtil.showToast(fragment.activityContext, "\u5f53\u524d\u72b6\u6001\u8ba2\u5355\u4e0d\u80fd\u53d6\u6d88");
                fragment.loadOrderDetail();
                break;

            default:
                // StringUtils.isEmpty is true for both null and an empty string, so either case
                // falls back to the same text shown for a null response.
                fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : responseMessage.getErr());
                break;
        }
    }

}
