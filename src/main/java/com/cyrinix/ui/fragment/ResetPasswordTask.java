/*
 * Sends a password reset in the background and acts on the server's answer. doInBackground puts
 * the phone, password, verification code and the fragment's verifyToken into a
 * ResetPasswordRequest and posts it with ZpmsApi.post. onPostExecute dismisses the progress
 * helper, then on code 0 shows a toast and closes the fragment; any other code goes to
 * handleErrorCode. verifyToken is filled in by SendVerificationCodeTask, so the serial number is
 * only set after a code has been requested.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.ResetPasswordRequest;
import com.zennotro.yzh.bean.login.ResetPasswordResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class ResetPasswordTask extends BaseActivityNetworkTask {
    final ResetPasswordFragment fragment;

    ResetPasswordTask(ResetPasswordFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        // The phone and code are trimmed, but the password is sent exactly as typed, so leading
        // and trailing spaces stay part of it.
        request.setMobile(this.fragment.phoneEdit.getText().toString().trim());
        request.setPassword(this.fragment.passwordEdit.getText().toString());
        request.setSerialNumber(this.fragment.verifyToken);
        request.setVerificationCode(this.fragment.codeEdit.getText().toString().trim());
        MyApplication app = (MyApplication) this.fragment.getApplicationContext();
        return ZpmsApi.post(request, ResetPasswordResponse.class, app.URL_USER_RESET_PASSWORD, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        int code;
        ResetPasswordResponse response;
        super.onPostExecute(result);
        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        // A null result only toasts and keeps the fragment open.
        if (responseMessage == null) {
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        String msg;
        code = responseMessage.getCode();
        response = (ResetPasswordResponse) responseMessage.getBizData();
        if (code == 0) {
            ToastUtil.showToast(this.fragment.activityContext, "修改密码成功");
            this.fragment.finishWithAnimation();
            return;
        }
        msg = responseMessage.getErr();
        msg = StringUtils.isEmpty(msg) ? "服务器繁忙" : msg;
        this.fragment.handleErrorCode(code, msg);
    }
}
