/*
 * Fetches the coach's current service state for the stored user id. On the UI thread it copies the
 * end time, confirm time, order id, coach id and user phone into the fragment. It then picks a
 * status through setStatus from the can-service flag, the order status and the service status,
 * shows or hides the status layout, and renders the online time as two zero-padded fields. The
 * startTime and endTime set here are what OrderStatusChecker later reads on each timer run.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.QueryCoachStatusResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class QueryCoachStatusTask extends BaseActivityNetworkTask
{
    final MyOrderFragment fragment;
    
    QueryCoachStatusTask(final MyOrderFragment myFragment) {
        super(myFragment);
        this.fragment = myFragment;
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userid", fragment.prefsManager.get("userId", ""));
        return ZpmsApi.fetchNewWithAuth(QueryCoachStatusResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_ORDER_STATUS, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final QueryCoachStatusResponse queryCoachStatusResponse = (QueryCoachStatusResponse)zpmsResponseMessage.getBizData();
        final String err = zpmsResponseMessage.getErr();
        if (code == 0) {
            if (queryCoachStatusResponse != null) {
                final int isCanService = queryCoachStatusResponse.getIsCanService();
                final int serviceStatus = queryCoachStatusResponse.getServiceStatus();
                // These fragment fields are overwritten on every successful reply, even with null
                // values, before any branching.
                fragment.endTime = queryCoachStatusResponse.getNextOperateTime();
                final Date serviceTime = queryCoachStatusResponse.getServiceTime();
                fragment.orderId = queryCoachStatusResponse.getOrderId();
                final int orderStatus = queryCoachStatusResponse.getOrderStatus();
                fragment.coachId = queryCoachStatusResponse.getCoachId();
                fragment.callPhone = queryCoachStatusResponse.getUserMobile();
                fragment.startTime = queryCoachStatusResponse.getConfirmTime();
                // An isCanService value of 1 shows the status layout; any other value hides it,
                // and setStatus is not called.
                if (isCanService == 1) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    if (serviceTime != null) {
                        final long time = serviceTime.getTime();
                        // msUntilService is set only for a future service time; a past or null
                        // time leaves the previous value in place.
                        if (time > currentTimeMillis) {
                            fragment.msUntilService = time - currentTimeMillis;
                        }
                    }
                    fragment.statusLayout.setVisibility(View.VISIBLE);
                    // Order status 10 gives 3 until the havaNoticeCallUserOrderFragment flag is
                    // true, then 4. Order status 20 compares endTime with now, giving 6 when it
                    // has passed and 5 otherwise. Any other order status falls back to
                    // serviceStatus, where 1 gives 2 and every other value gives 1.
                    if (orderStatus == 10) {
                        if (!fragment.prefsManager.getBoolean("havaNoticeCallUserOrderFragment", false)) {
                            // Remember when waiting for the call first started
                            if (Long.parseLong(fragment.prefsManager.get("firstWaitCallSeconds", "0")) == 0L) {
                                fragment.prefsManager.put("firstWaitCallSeconds", System.currentTimeMillis() + "");
                                fragment.prefsManager.save();
                            }
                            fragment.setStatus(3);
                        }
                        else {
                            fragment.setStatus(4);
                        }
                    }
                    else if (orderStatus == 20) {
                        // With order status 20 but no endTime, setStatus is not called and the
                        // previous status stays.
                        if (fragment.endTime != null) {
                            final Date date = new Date();
                            if (fragment.endTime.before(date)) {
                                fragment.setStatus(6);
                            }
                            else {
                                fragment.setStatus(5);
                            }
                        }
                    }
                    else if (serviceStatus == 1) {
                        fragment.setStatus(2);
                    }
                    else {
                        fragment.setStatus(1);
                    }
                }
                else {
                    fragment.statusLayout.setVisibility(View.GONE);
                }
                // onlineTime is split by 60 into two fields, each padded to two digits when below
                // 10. For example, 125 gives 02:05 and 600 gives 10:00.
                if (queryCoachStatusResponse.getIsOnlineTime() == 1) {
                    fragment.onlineTimeText.setVisibility(View.VISIBLE);
                    final int onlineTime = queryCoachStatusResponse.getOnlineTime();
                    final int n = onlineTime / 60;
                    final int n2 = onlineTime % 60;
                    final TextView onlineTimeText = fragment.onlineTimeText;
                    final StringBuilder sb = new StringBuilder().append("\u672c\u6708\u5728\u7ebf\u65f6\u95f4 ");
                    String string;
                    if (n < 10) {
                        string = "0" + n;
                    }
                    else {
                        string = "" + n;
                    }
                    final StringBuilder append = sb.append(string).append(":");
                    String string2;
                    if (n2 < 10) {
                        string2 = "0" + n2;
                    }
                    else {
                        string2 = "" + n2;
                    }
                    onlineTimeText.setText(append.append(string2).toString());
                }
                else {
                    fragment.onlineTimeText.setVisibility(View.GONE);
                }
            }
        }
        else {
            String message;
            if (StringUtils.isEmpty(err)) {
                // A missing error text is replaced by a fixed fallback string.
                message = "\u670d\u52a1\u5668\u7e41\u5fd9";
            }
            else {
                message = zpmsResponseMessage.getErr();
            }
            fragment.handleErrorCode(code, message);
        }
    }
}
