/*
 * Background step of refusing an order. It builds a CoachRefuseOrderRequest from the screen's
 * coachId and orderId plus the typed reason, posts it to URL_COACH_REFUSE_ORDER, and returns the
 * parsed ZpmsCommonOperationResponse object.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.order.CoachRefuseOrderRequest;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.network.ZpmsApi;

/**
 * Refuses the current order; params[0] is the reason the coach typed.
 */
class RefuseOrderTask extends CurrentOrderActionTask {

    RefuseOrderTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        CoachRefuseOrderRequest request = new CoachRefuseOrderRequest();
        request.setCoachId(fragment.coachId);
        request.setOrderId(fragment.orderId);
        // String.valueOf turns a null reason into the text "null" rather than throwing.
        request.setReason(String.valueOf(params[0]));
        return ZpmsApi.postNew(request, ZpmsCommonOperationResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_REFUSE_ORDER, fragment.getApplicationContext());
    }
}
