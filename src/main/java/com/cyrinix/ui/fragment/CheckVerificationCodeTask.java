/*
 * Sends the phone number, the typed code and the serial number saved by SendVerificationCodeTask2
 * to the server for checking. On success it moves to the user-info step, passes the same three
 * values on in a bundle and closes the phone screen. On failure it routes the code through the
 * fragment's error handler.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeRequest;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class CheckVerificationCodeTask extends BaseActivityNetworkTask {
    final UserRegisterFragment fragment;

    CheckVerificationCodeTask(UserRegisterFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        VerifyMobileVerificationCodeRequest request = new VerifyMobileVerificationCodeRequest();
        request.setPhoneNumber(fragment.phoneEdit.getText().toString().trim());
        // verifyToken holds the serial number SendVerificationCodeTask2 received, which ties this
        // check to that send.
        request.setSerialNumber(fragment.verifyToken);
        request.setVerficationCode(fragment.codeEdit.getText().toString().trim());
        return ZpmsApi.post(request, VerifyMobileVerificationCodeResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_CHECKOUT_VERIFICATION_CODE, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is dismissed before any branch, so every outcome ends with it closed.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            if (code == 0) {
                // The keys serialNumber, verifyCode and phoneNum are the ones RegisterTask reads
                // back from the next screen's argBundle.
                Bundle data = new Bundle();
                data.putString("serialNumber", fragment.verifyToken);
                data.putString("verifyCode", fragment.codeEdit.getText().toString().trim());
                data.putString("phoneNum", fragment.phoneEdit.getText().toString().trim());
                fragment.openActivity(UserRegisterInputUserInfoFragment.class, data);
                fragment.finish();
            } else {
                // An empty error text is replaced with the server-busy message, so the handler
                // always has something to show.
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }

    }
}
