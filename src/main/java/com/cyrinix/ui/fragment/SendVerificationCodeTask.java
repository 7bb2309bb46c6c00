/*
 * Requests a verification code for the entered phone number and stores the returned serial number
 * in fragment.verifyToken, which ResetPasswordTask later sends with the reset request.
 * doInBackground posts the trimmed phone and an expiry through ZpmsApi.post. onPostExecute
 * dismisses the progress helper before handling the result. The countdown on the send button is
 * run by VerificationCountDownTimer, not by this task.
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

public class SendVerificationCodeTask extends BaseActivityNetworkTask {
    final ResetPasswordFragment fragment;

    public SendVerificationCodeTask(ResetPasswordFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SendMobileVerificationCodeRequest request = new SendMobileVerificationCodeRequest();
        request.setPhoneNumber(this.fragment.phoneEdit.getText().toString().trim());
        // The expiry is a fixed 300 for every request.
        request.setExpires(300);
        MyApplication app = (MyApplication) this.fragment.getApplicationContext();
        return ZpmsApi.post(request, SendMobileVerificationCodeResponse.class, app.URL_SEND_VERIFICATION_CODE, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        int code;
        SendMobileVerificationCodeResponse response;
        super.onPostExecute(result);
        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        if (responseMessage == null) {
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        String msg;
        code = responseMessage.getCode();
        response = (SendMobileVerificationCodeResponse) responseMessage.getBizData();
        // On code 0, a missing body and a null serial number show the same failure toast. Both
        // leave verifyToken unchanged, so any earlier token stays in place.
        if (code == 0) {
            if (response == null) {
                ToastUtil.showToast(this.fragment.activityContext, "获取验证码失败");
            } else if (response.getSerialNumber() == null) {
                ToastUtil.showToast(this.fragment.activityContext, "获取验证码失败");
            } else {
                this.fragment.verifyToken = response.getSerialNumber();
            }
        } else {
            // Errors go to handleErrorCode with the server's text or a busy fallback, and
            // verifyToken is not touched.
            msg = responseMessage.getErr();
            msg = StringUtils.isEmpty(msg) ? "服务器繁忙" : msg;
            this.fragment.handleErrorCode(code, msg);
        }
    }
}
