package com.cyrinix.ui.fragment;

import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * What the current order's actions (start, finish, refuse, cancel) share: the coach and order ids
 * they send, and the answer: on success the previous screen is marked for reload and done() runs,
 * else the server's error is shown.
 */
abstract class CurrentOrderActionTask extends BaseActivityNetworkTask {
    final CoachCurrentOrdeFragmentFromOrderEnter fragment;

    CurrentOrderActionTask(CoachCurrentOrdeFragmentFromOrderEnter fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /** The coach id (set by the load) and the given order id. */
    final Map<String, String> orderParams(Object orderId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("coachid", fragment.coachId);
        // String.valueOf turns a null order id into the text "null" rather than failing.
        map.put("orderid", String.valueOf(orderId));
        return map;
    }

    /** Runs after a successful action: loads the order again. */
    void done(Object bizData) {
        fragment.loadCurrentOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The base handling runs first, then the progress dialog is dismissed whatever the answer.
        super.onPostExecute(result);
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
        // null means no usable answer arrived; only the busy message shows.
        if (msg == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else if (msg.getCode() == 0) {
            // Marks the previous screen for reload, since the order has changed.
            fragment.app.needBackToRefresh = 1;
            done(msg.getBizData());
        } else {
            // An error without text falls back to the busy message.
            fragment.handleErrorCode(msg.getCode(), StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
        }
    }
}
