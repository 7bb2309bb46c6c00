/*
 * Fetches the newly registered user's profile with authenticated access, saves it locally and
 * completes registration. It runs after RegisterTask has stored the new userId in prefs, and it
 * sends that id as the request parameter. On success it also starts the push-registration upload
 * and, when a location is known, the location report, both of which read the same userId. It then
 * opens the success screen and closes this one.
 */
package com.cyrinix.ui.fragment;

import cn.jpush.android.api.JPushInterface;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.user.UserInfoResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoStore;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoadUserInfoTask extends BaseActivityNetworkTask {
    final UserRegisterInputUserInfoFragment fragment;

    public LoadUserInfoTask(UserRegisterInputUserInfoFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // Falls back to an empty string when no userId has been saved.
        paramMap.put("userid", fragment.prefs.getString("userId", ""));
        Object responseInfo = ZpmsApi.fetchWithAuth(UserInfoResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_USER_INFO, paramMap,
                fragment.getApplicationContext());
        return responseInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog that RegisterTask leaves open on success is closed here, before any branch.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            UserInfoResponse userInfoResponse = (UserInfoResponse) resultMessage.getBizData();
            if (code == 0) {
                UserInfo userInfo = userInfoResponse.getUserInfo();
                // A missing profile is skipped instead of saved, but registration still completes.
                if (userInfo != null) {
                    UserInfoStore store = new UserInfoStore(fragment.getApplicationContext());
                    store.save(userInfo);
                }
                fragment.app.needBackToRefresh = 6;
                String registrationId = JPushInterface.getRegistrationID(fragment.getApplicationContext());
                // A null or empty JPush registration ID skips the upload; SubmitPushInfoTask2
                // reads the ID as its first task argument.
                if (registrationId != null && !"".equals(registrationId)) {
                    SubmitPushInfoTask2 submitPushInfoTask = new SubmitPushInfoTask2(fragment);
                    submitPushInfoTask.startTask(new Object[]{registrationId});
                }
                // A value of -1 in either coordinate is treated as no position, so the report is
                // sent only when both are set.
                if (fragment.app.latitude != -1 && fragment.app.longitude != -1) {
                    ReportLocationTask2 reportLocationTask = new ReportLocationTask2(fragment);
                    reportLocationTask.execute();
                }
                // The two tasks above are only started here and keep a reference to the fragment,
                // which finishes right after.
                fragment.openActivity(UserRegSuccessFragment.class, null);
                fragment.finish();
            } else {
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }
    }
}
