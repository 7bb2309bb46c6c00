/*
 * Fetches the signed-in coach's current order and copies its ids, price and start times into the
 * screen's fields. The action tasks, CurrentOrderHandler and the in-service bar later read those
 * fields. The status decides which buttons show. A failed request or an error code leaves the
 * fields and views untouched.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.CoachCurrentOrderResponse;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.order.PaymentMethodEnum;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads the order the signed-in coach is handling now and shows it: waiting (10) offers start and
 * refuse, in service (20) offers finish and runs the in-service bar. Without an order the
 * no-result notice shows.
 */
class CurrentOrderLoadTask extends BaseActivityNetworkTask {
    final CoachCurrentOrdeFragmentFromOrderEnter fragment;

    CurrentOrderLoadTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        // With no stored user id, "" is sent.
        map.put("userid", new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", ""));
        return ZpmsApi.fetchNewWithAuth(CoachCurrentOrderResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_CURRMENT_ORDER, map, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Dismisses the progress dialog that the caller may have shown before every outcome.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
        // A null result means no usable answer came back.
        if (msg == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
            return;
        }
        if (msg.getCode() != 0) {
            fragment.handleErrorCode(msg.getCode(), StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
            return;
        }
        CoachCurrentOrderResponse response = (CoachCurrentOrderResponse) msg.getBizData();
        // A missing response and a response without an order are both treated as no current order.
        OrderListInfo order = response == null ? null : response.getOrderInfo();
        fragment.orderInfo = order;
        if (order == null) {
            // With serviceStartDate null, CurrentOrderHandler returns early, so the bar has
            // nothing to update.
            fragment.serviceStartDate = null;
            fragment.updateServicingBar();
            fragment.showNoResult();
            return;
        }
        fragment.showOrderContent();
        // orderId is what CancelOrderTask sends, and coachId is what orderParams sends for the
        // action tasks.
        fragment.orderId = order.getOrderId();
        fragment.orderStatus = order.getOrderStatus();
        fragment.coachId = order.getCoachInfo() == null ? "" : order.getCoachInfo().getCoachId();
        // -1 marks a missing coach; CurrentOrderHandler skips its update whenever servicePrice is
        // below 0.
        fragment.servicePrice = order.getCoachInfo() == null ? -1 : order.getCoachInfo().getServicePrice();
        fragment.appointmentStart = order.getAppointmentStartTime();
        fragment.orderNumberView.setText(order.getOrderId());
        // A null time leaves the view's earlier text in place; the create time works the same way.
        if (order.getAppointmentStartTime() != null) {
            fragment.timeView.setText(DistanceFormatter.format(order.getAppointmentStartTime()));
        }
        if (order.getCreateTime() != null) {
            fragment.makeOrderTimeView.setText(DistanceFormatter.format(order.getCreateTime()));
        }
        fragment.addressView.setText(order.getAddress() == null ? "" : order.getAddress());
        // The cost is in cents; dividing by 100.0 gives yuan, so 12550 becomes 125.5 before
        // formatting.
        fragment.moneyView.setText(DistanceFormatter.format(order.getEstimatedCost() / 100.0) + "元");
        fragment.durationView.setText(order.getEstimatedDuration() + "小时");
        // An unknown payment code gives null and leaves the previous text in place.
        PaymentMethodEnum payment = PaymentMethodEnum.fromCode(order.getPaymentMethod());
        if (payment != null) {
            fragment.payWayView.setText(payment.getDescription());
        }
        UserInfo user = order.getUserInfo();
        // A null user leaves the client name and phone views as they were.
        if (user != null) {
            fragment.clienteleNameView.setText(user.getDisplayName() == null ? "" : user.getDisplayName());
            fragment.clientPhoneView.setText(user.getMobile() == null ? "" : user.getMobile());
        }
        boolean inService = fragment.orderStatus == 20;
        // Status 10 shows start and refuse, 20 shows finish, and any other status shows none of
        // the three.
        fragment.startButton.setVisibility(fragment.orderStatus == 10 ? View.VISIBLE : View.GONE);
        fragment.refuseButton.setVisibility(fragment.orderStatus == 10 ? View.VISIBLE : View.GONE);
        fragment.endButton.setVisibility(inService ? View.VISIBLE : View.GONE);
        // The confirm time is when the service started; the bar runs only while in service.
        fragment.serviceStartDate = inService ? order.getConfirmTime() : null;
        fragment.updateServicingBar();
    }
}
