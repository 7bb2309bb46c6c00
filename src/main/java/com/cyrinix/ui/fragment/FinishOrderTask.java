package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.order.OrderCompleteResponse;
import com.zennotro.yzh.network.ZpmsApi;

/**
 * Finishes the service of the current order; params[0] is the order id. With the finished order
 * in the answer the settle screen opens in place of this one.
 */
class FinishOrderTask extends CurrentOrderActionTask {

    FinishOrderTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must hold the order id; it is sent together with the coach id through
        // orderParams.
        return ZpmsApi.fetchNewWithAuth(OrderCompleteResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_FINISH_ORDER,
                orderParams(params[0]), fragment.getApplicationContext());
    }

    @Override
    void done(Object bizData) {
        OrderCompleteResponse response = (OrderCompleteResponse) bizData;
        if (response != null && response.getOrderInfo() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", response.getOrderInfo());
            // The settle screen opens before this one finishes, so back does not return to a
            // finished order.
            fragment.openActivity(SettleAccountFragment.class, bundle);
            fragment.finish();
        } else {
            // Without the finished order in the answer, the current order is loaded again instead.
            fragment.loadCurrentOrder();
        }
    }
}
