/*
 * Uploads the device's JPush registration ID for the new user with authenticated access, marked as
 * an Android device. LoadUserInfoTask starts it with the ID as the only task argument. Only a zero
 * result code sets the havaSubmitPullInfoSuccess flag; null results and other codes are ignored
 * without any message.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.DeviceTypeEnum;
import com.zennotro.yzh.bean.login.PushChannelResponse;
import com.zennotro.yzh.bean.login.SaveJPushRequest;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

public class SubmitPushInfoTask2 extends BaseActivityNetworkTask {
    final UserRegisterInputUserInfoFragment fragment;

    public SubmitPushInfoTask2(UserRegisterInputUserInfoFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SaveJPushRequest request = new SaveJPushRequest();
        request.setUserId(fragment.prefs.getString("userId", ""));
        request.setUserType(1);
        // params[0] must be the registration ID string; the cast fails for any other type.
        request.setRegId((String) params[0]);
        request.setDeviceType(DeviceTypeEnum.ANDROID);
        Object responseInfo = ZpmsApi.postWithAuth(request, PushChannelResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_JPUSH_INFO,
                fragment.getApplicationContext());
        return responseInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage != null) {
            int code = resultMessage.getCode();
            if (code == 0) {
                // The flag is committed at once, so it is kept even though the registration screen
                // has already finished.
                fragment.prefs.saveBoolean("havaSubmitPullInfoSuccess", true);
                fragment.prefs.commitEdits();
            }
        }
    }
}
