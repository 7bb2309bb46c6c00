/*
 * Sends the signed-in user's id and the screen's orderId to the cancel-order URL.
 * CurrentOrderActionTask handles the answer: on code 0 it sets needBackToRefresh and reloads the
 * current order.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.order.CancelOrderResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

/**
 * Cancels the current order (its id is in orderId) for the signed-in user.
 */
class CancelOrderTask extends CurrentOrderActionTask {

    CancelOrderTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        // With no stored user id, "" is sent.
        map.put("userid", new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", ""));
        map.put("orderid", fragment.orderId);
        return ZpmsApi.fetchNewWithAuth(CancelOrderResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_USER_CANCLE_ORDER, map, fragment.getApplicationContext());
    }
}
