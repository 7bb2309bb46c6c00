/*
 * Asks the server whether the typed phone number is already registered, as the first step of
 * sending a registration code. If the number is free, the task starts the resend countdown,
 * disables the send button and hands off to SendVerificationCodeTask2, which writes its result
 * into the same fragment. If the number is taken or the call fails, the progress dialog is
 * dismissed and a toast explains why. The fragment's phoneEdit, countDownTimer, sendCodeButton and
 * messageTask are shared with the other registration tasks.
 */
package com.cyrinix.ui.fragment;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.regist.CheckUserExistResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

public class CheckUserExistTask2 extends BaseActivityNetworkTask {
    final UserRegisterFragment fragment;

    public CheckUserExistTask2(UserRegisterFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The number is trimmed so surrounding spaces don't count, the same way
        // SendVerificationCodeTask2 and CheckVerificationCodeTask read it.
        paramMap.put("username", fragment.phoneEdit.getText().toString().trim());
        paramMap.put("usertype", "1");
        paramMap.put("cacheonly", "0");
        return ZpmsApi.fetch(CheckUserExistResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_CHECK_USER_EXIST, paramMap,
                fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        // A null result gets the same server-busy toast as a missing payload below.
        if (resultMessage == null) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙，请稍后重试");
        } else {
            int code = resultMessage.getCode();
            if (code == 0) {
                if (resultMessage.getBizData() == null) {
                    if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                        fragment.activityHelper.dismiss();
                    }
                    ToastUtil.showToast(fragment.activityContext, "服务器繁忙，请稍后重试");
                    return;
                }
                CheckUserExistResponse responseInfo = (CheckUserExistResponse) resultMessage.getBizData();
                // An existing number stops the countdown and restores the send button's label and
                // background, so the user can enter another number.
                if (responseInfo.isUserExist()) {
                    if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                        fragment.activityHelper.dismiss();
                    }
                    ToastUtil.showToast(fragment.activityContext, "该手机号已注册");
                    fragment.countDownTimer.cancel();
                    fragment.sendCodeButton.setClickable(true);
                    fragment.sendCodeButton.setText(R.string.register_get_message);
                    fragment.sendCodeButton.setBackgroundResource(R.drawable.bg_but_get_regist_msg);
                    if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                        fragment.activityHelper.dismiss();
                    }
                } else {
                    // The dialog is left showing here; SendVerificationCodeTask2 dismisses it when
                    // its own request finishes.
                    fragment.countDownTimer.start();
                    fragment.sendCodeButton.setClickable(false);
                    fragment.sendCodeButton.setBackgroundResource(R.drawable.register_btn_message_gray);
                    fragment.messageTask = new SendVerificationCodeTask2(fragment);
                    fragment.messageTask.startTask(new Object[0]);
                }
            } else {
                // Any non-zero code shows the server's error text as it is.
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
                ToastUtil.showToast(fragment.activityContext, resultMessage.getErr());
            }

        }

    }
}
