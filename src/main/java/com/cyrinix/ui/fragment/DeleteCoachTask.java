/*
 * Deletes the coach record for the fragment's coachType on the server. doInBackground builds the
 * user and coach ids into a parameter map and makes an authenticated fetch. onPostExecute closes
 * the progress helper and reacts to the response code. On success it clears the stored coach id
 * and navigates to MyFragmentYn; any other outcome shows a toast or goes through handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.ApplyCoachResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 删除教练信息
 */
public class DeleteCoachTask extends BaseActivityNetworkTask {
    final CoachCarFragment fragment;

    public DeleteCoachTask(CoachCarFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The coach id is looked up for the same coachType that is cleared on success, so both
        // steps act on one record.
        String coachId = fragment.apiClient.getCoachId(fragment.coachType);
        Map<String, String> map = new HashMap<String, String>();
        UserInfoPreferences userInfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
        String userId = userInfoPreferences.getString("userId", "");
        // The server expects the lowercase keys "userid" and "coachid". A missing stored userId is
        // sent as an empty string.
        map.put("userid", userId);
        map.put("coachid", coachId);
        return ZpmsApi.fetchNewWithAuth(ApplyCoachResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_DELETE_COACH, map, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Closed before the result is read, whatever the outcome.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage response = (ZpmsResponseMessage)result;
        if (response == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
        } else {
            int code = response.getCode();
            if (code == 0) {
                ToastUtil.showToast(fragment.activityContext, "\u5220\u9664\u6210\u529f");
                // Clearing the stored id stops later requests from using the deleted coach id.
                // Navigation follows the same hide-keyboard, open, finish order used by the title
                // button.
                fragment.apiClient.clearCoachId(fragment.coachType);
                fragment.hideKeyboard();
                fragment.openActivity(MyFragmentYn.class, null);
                fragment.finish();
            } else {
                // Uses the server's err text when present, and the fallback busy text otherwise.
                fragment.handleErrorCode(code, StringUtils.isEmpty(response.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : response.getErr());
            }
        }
    }
}
