/*
 * Posts a new coach status, given as the single task argument, for the stored user id and handles
 * the reply on the UI thread. A success code triggers queryCoachStatus, so the fragment's status
 * view is rebuilt from the server's answer. A failure code goes to handleErrorCode with the server
 * text or a fixed fallback, and a null reply only shows a toast. WaitCountDownTimer starts this
 * task with "2" when its countdown ends.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachStatusQueryResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class UpdateOrderStatusTask extends BaseActivityNetworkTask
{
    final MyOrderFragment fragment;
    
    UpdateOrderStatusTask(final MyOrderFragment myFragment) {
        super(myFragment);
        this.fragment = myFragment;
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userid", fragment.prefsManager.get("userId", ""));
        // array[0] must be a String; it is sent unchanged under the status key.
        hashMap.put("status", (String)array[0]);
        return ZpmsApi.fetchNewWithAuth(CoachStatusQueryResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_UPDATE_ORDER_STATUS, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // The progress dialog is closed before the reply is examined, so a toast or error handling
        // never appears behind it.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final CoachStatusQueryResponse coachStatusQueryResponse = (CoachStatusQueryResponse)zpmsResponseMessage.getBizData();
        final String err = zpmsResponseMessage.getErr();
        // On success only the coach status is queried again; the response body and current
        // status have no effect.
        if (code == 0) {
            if (fragment.currentStatus == 1) {}
            fragment.queryCoachStatus();
        }
        else {
            String message;
            // An empty or null error text is swapped for a fixed fallback string.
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
