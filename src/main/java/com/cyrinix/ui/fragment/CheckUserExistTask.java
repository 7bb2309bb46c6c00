/*
 * Checks on a background thread whether the phone number typed on the reset-password screen
 * belongs to an existing account, then updates the screen from the answer. doInBackground reads
 * the phone field and calls the check endpoint, and onPostExecute runs on the UI thread with the
 * result. If the account exists, it starts the countdown and chains a SendVerificationCodeTask.
 * Otherwise it closes the progress helper, shows a toast and puts the send-code button back in its
 * idle state. The fragment's phoneEdit, countDownTimer, sendCodeButton and activityHelper are
 * state this task reads and changes.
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

/**
 * @ClassName: CheckUserExistTask
 * @Title: 检查用户帐号是否存在
 *
 */
public class CheckUserExistTask extends BaseActivityNetworkTask {
    /**
     * Reset-password screen whose views and helpers both callbacks use; it is also handed to the
     * base task.
     */
    final com.cyrinix.ui.fragment.ResetPasswordFragment fragment;


    public CheckUserExistTask(ResetPasswordFragment f) {
        super(f);
        this.fragment = f;
    }


    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> mapN = new HashMap<String, String>();
        // The number is trimmed so spaces around the typed number are not sent.
        mapN.put("username", fragment.phoneEdit.getText().toString().trim());
        mapN.put("usertype", "1");
        mapN.put("cacheonly", "0");

        // The endpoint URL is read from the application object, so getApplicationContext must
        // return a MyApplication or the cast throws.
        return ZpmsApi.fetch(CheckUserExistResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_CHECK_USER_EXIST, mapN, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        // A null result means no response came back; it gets a toast and the progress helper is
        // closed.
        if (null == responseMessage) {
            ToastUtil.showToast(fragment.activityContext, "");
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            return;
        }

        int resultCode = responseMessage.getCode();
        // Only code 0 counts as success; any other code shows the server's error text.
        if (resultCode == 0) {
            CheckUserExistResponse response = (CheckUserExistResponse) responseMessage.getBizData();
            boolean userExist = response.isUserExist();


            // The progress helper is left showing here while the chained SendVerificationCodeTask
            // runs.
            if (userExist) {
                //发送验证码等
                fragment.countDownTimer.start();
                // The button is made unclickable and gray while the countdown runs, so a second
                // code cannot be requested from it meanwhile.
                fragment.sendCodeButton.setClickable(false);
                fragment.sendCodeButton.setBackgroundResource(R.drawable.register_btn_message_gray);
                
                new SendVerificationCodeTask(fragment).startTask();
            } else {
                //账号不存在，提示
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
                ToastUtil.showToast(fragment.activityContext, "该帐号不存在");
                // Cancelling the timer and restoring the label, background and clickability
                // returns the button to its idle state.
                fragment.countDownTimer.cancel();
                fragment.sendCodeButton.setClickable(true);
                fragment.sendCodeButton.setText(R.string.register_get_message);
                fragment.sendCodeButton.setBackgroundResource(R.drawable.bg_but_get_regist_msg);
            }
        } else {
            //处理错误
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            ToastUtil.showToast(fragment.activityContext, responseMessage.getErr());
        }
    }

}
