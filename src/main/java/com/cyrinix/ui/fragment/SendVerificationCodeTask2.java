/*
 * Asks the server to text a verification code to the typed phone number. The returned serial
 * number is kept in the fragment's verifyToken for CheckVerificationCodeTask. The task is started
 * by CheckUserExistTask2 once the number is known to be free, with the countdown already running.
 * Every outcome dismisses the progress dialog; failures only show a toast or go to the fragment's
 * error handler, and this task does not reset the countdown.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.regist.SendMobileVerificationCodeRequest;
import com.zennotro.yzh.bean.regist.SendMobileVerificationCodeResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class SendVerificationCodeTask2 extends BaseActivityNetworkTask {
    final UserRegisterFragment fragment;

    public SendVerificationCodeTask2(UserRegisterFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SendMobileVerificationCodeRequest request = new SendMobileVerificationCodeRequest();
        request.setPhoneNumber(fragment.phoneEdit.getText().toString().trim());
        request.setExpires(300);
        Object responseInfo = ZpmsApi.post(request, SendMobileVerificationCodeResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_SEND_VERIFICATION_CODE, fragment.getApplicationContext());
        return responseInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        // A null result, a missing payload and a missing or empty serial number all show a failure
        // toast. The user can then tap again once the countdown re-enables the button.
        if (resultMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            SendMobileVerificationCodeResponse responseInfo = (SendMobileVerificationCodeResponse) resultMessage.getBizData();
            if (code == 0) {
                if (responseInfo == null) {
                    ToastUtil.showToast(fragment.activityContext, "获取验证码失败,请稍后重试");
                } else if (responseInfo.getSerialNumber() == null) {
                    ToastUtil.showToast(fragment.activityContext, "获取验证码失败，请稍后重试");
                } else {
                    fragment.verifyToken = responseInfo.getSerialNumber();
                    // An empty serial number is still stored in verifyToken, so a later check
                    // would send it as it is.
                    if (fragment.verifyToken == null || "".equals(fragment.verifyToken)) {
                        ToastUtil.showToast(fragment.activityContext, "获取验证码失败，请稍后重试");
                    }
                }
            } else if (code == 3) {
                ToastUtil.showToast(fragment.activityContext, "获取验证码失败，请检查手机号码格式");
            } else {
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }

    }
}
