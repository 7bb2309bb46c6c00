/*
 * Sends the phone number, the stored serial token and the typed code to the server for checking,
 * then continues the password reset. On code 0 it starts a ResetPasswordTask and leaves the
 * progress helper showing. On a null result or any other code it closes the helper and shows a
 * toast or passes the code to the fragment's error handling. fragment.verifyToken is sent as the
 * serial number, so it must be set before this task runs.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeRequest;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName: VerifyCodeTask
 * @Title:校验验证码
 *
 */
class VerifyCodeTask extends BaseActivityNetworkTask {
    final com.cyrinix.ui.fragment.ResetPasswordFragment fragment;



    VerifyCodeTask(ResetPasswordFragment f) {
        super(f);
        this.fragment = f;
    }

    @Override
    protected Object doInBackground(Object... params) {
        VerifyMobileVerificationCodeRequest request = new VerifyMobileVerificationCodeRequest();
        // Phone and code are trimmed so spaces around the typed text are not sent.
        request.setPhoneNumber(fragment.phoneEdit.getText().toString().trim());
        request.setSerialNumber(fragment.verifyToken);
        request.setVerficationCode(fragment.codeEdit.getText().toString().trim());

        // Unlike the fetch calls in the other tasks, this posts the request object; the URL comes
        // from the application object, which must be a MyApplication.
        return ZpmsApi.post(request, VerifyMobileVerificationCodeResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_CHECKOUT_VERIFICATION_CODE, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);


        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        // Null means no response came back; the helper is closed so the screen does not stay
        // blocked.
        if (null == responseMessage) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            ToastUtil.showToast(fragment.activityContext, "");
            return;
        }
        int code = responseMessage.getCode();
        VerifyMobileVerificationCodeResponse response = null;


        response = ((VerifyMobileVerificationCodeResponse) responseMessage.getBizData());

        switch (code) {
            case 0:
                // Only success moves on; the progress helper stays showing while ResetPasswordTask
                // runs.
                new ResetPasswordTask(fragment).startTask();
            break;

            default:
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
               // A null or empty error message is passed on as an empty string.
               fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "" : responseMessage.getErr());
                break;
        }
    }
}
