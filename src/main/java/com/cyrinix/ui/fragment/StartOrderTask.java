/*
 * Background step of starting an order: one authenticated fetch of URL_COACH_START_ORDER, parsed
 * as ZpmsCommonOperationResponse, with the body built by the inherited orderParams from the first
 * parameter.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.network.ZpmsApi;

/**
 * Starts the service of the current order; params[0] is the order id.
 */
class StartOrderTask extends CurrentOrderActionTask {

    StartOrderTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return ZpmsApi.fetchNewWithAuth(ZpmsCommonOperationResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_START_ORDER,
                orderParams(params[0]), fragment.getApplicationContext());
    }
}
