/*
 * Sends a coach's refusal of an order as a posted request object built from the fragment's coachId
 * and orderId and a reason passed to the task, then handles the reply on the UI side. The progress
 * helper is hidden first and a null reply shows a toast. Code 0 sets the refresh flag and reloads,
 * codes 407 to 409 each show their own toast and reload, and any other code goes to
 * handleErrorCode with the server's error text or a fallback.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.CoachRefuseOrderRequest;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

/**
 * 教练拒绝订单
 */
class CoachRefuseOrderTask extends BaseActivityNetworkTask {
    final OrderDetailCocahFragment fragment;

    CoachRefuseOrderTask(OrderDetailCocahFragment orderDetailCocahFragment) {
        super(orderDetailCocahFragment);
        fragment = orderDetailCocahFragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        CoachRefuseOrderRequest requestBo = new CoachRefuseOrderRequest();
        // The coach id is read from the fragment field coachId.
        requestBo.setCoachId(fragment.coachId);
        requestBo.setOrderId(fragment.orderId);
        // The task must be started with at least one argument; String.valueOf turns a null reason
        // into the text null.
        requestBo.setReason(String.valueOf(params[0]));
        // Unlike the start and cancel tasks, which pass a key-value map to fetchNewWithAuth, this
        // call posts the request object.
        Object obj = ZpmsApi.postNew(requestBo, ZpmsCommonOperationResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_COACH_REFUSE_ORDER, fragment.getApplicationContext());
        return obj;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);

        if (fragment.activityHelper != null) {
            if (fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
        }

        // A reply that is neither a ZpmsResponseMessage nor null makes this cast throw.
        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) data;
        if (responseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        int code = responseMessage.getCode();
        switch (code) {
            case 0:
                // needBackToRefresh is set to 1 only on code 0.
                fragment.app.needBackToRefresh = 1;
                ToastUtil.showToast(fragment.activityContext, "\u62d2\u5355\u6210\u529f");
                fragment.loadOrderDetail();
                break;

            // Codes 407, 408 and 409 are refusals by the server; the order is left as is and only
            // the order detail is loaded again.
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
                // A null or empty error text is replaced by the same fallback used for a null
                // reply.
                fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : responseMessage.getErr());
                break;
        }
    }

}
