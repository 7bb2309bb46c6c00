/*
 * Submits the registration form: phone number, password, verification serial number and code,
 * gender and trimmed name. The phone number, serial number and code come from the bundle that
 * CheckVerificationCodeTask passed to this screen. On success it stores the returned userId in
 * prefs and chains LoadUserInfoTask, which needs that id. The progress dialog is not dismissed on
 * success; that task closes it.
 */
package com.cyrinix.ui.fragment;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.regist.UserRegisterResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class RegisterTask extends BaseActivityNetworkTask {
    final UserRegisterInputUserInfoFragment fragment;

    RegisterTask(UserRegisterInputUserInfoFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        GenderEnum gender = GenderEnum.UNKNOWN;
        int radioButtonId = fragment.sexGroup.getCheckedRadioButtonId();
        // Only the male button maps to MALE; any other checked id, including -1 when none is
        // checked, maps to FEMALE.
        if (radioButtonId == R.id.rb_male_fragment_regeister_input_userinfo) {
            gender = GenderEnum.MALE;
        } else {
            gender = GenderEnum.FEMALE;
        }

        // Without an argBundle, token and code stay empty strings and phoneNumber keeps whatever
        // value the fragment already holds.
        String token = "";
        String code = "";
        if (fragment.argBundle != null) {
            // The phone number from the bundle is stored in phoneNumber and passed as the first
            // register argument.
            fragment.phoneNumber = fragment.argBundle.getString("phoneNum");
            token = fragment.argBundle.getString("serialNumber");
            code = fragment.argBundle.getString("verifyCode");
        }
        // The password is sent untrimmed, unlike the name, so any leading or trailing spaces stay
        // part of it.
        return fragment.registerApi.register(fragment.phoneNumber,
                fragment.passwordEdit.getText().toString(), token, code, gender,
                fragment.nameEdit.getText().toString().trim(), fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage resultMessage = (ZpmsResponseMessage) result;
        if (resultMessage == null) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = resultMessage.getCode();
            UserRegisterResponse codeResponse = (UserRegisterResponse) resultMessage.getBizData();
            if (code == 0) {
                // A null userId is saved as an empty string.
                String userId = codeResponse.getUserId() != null ? codeResponse.getUserId() : "";
                fragment.prefs.saveString("userId", userId);
                // The commit happens before LoadUserInfoTask starts, because that task and the
                // push and location tasks read userId from these prefs.
                fragment.prefs.commitEdits();

                fragment.loadUserInfoTask = new LoadUserInfoTask(fragment);
                fragment.loadUserInfoTask.startTask(new Object[0]);
            } else {
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
                fragment.handleErrorCode(code, StringUtils.isEmpty(resultMessage.getErr()) ? "服务器繁忙" : resultMessage.getErr());
            }
        }

    }
}
