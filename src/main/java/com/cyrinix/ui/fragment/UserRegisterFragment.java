/*
 * Runs the first member-registration step: it checks a phone number and a verification code, then
 * passes each step to a background task. Tapping the send-code button checks the phone and starts
 * a CheckUserExistTask2. Tapping the check button checks the phone, a code of exactly four
 * characters and a non-empty verifyToken, then starts a CheckVerificationCodeTask. Both tasks
 * receive this screen, so they can reach its fields. onDestroy stops the countdown timer and
 * cancels every task still held in a field.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

public class UserRegisterFragment extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    VerifyCodeCountDownTimer countDownTimer;
    SendVerificationCodeTask2 messageTask;
    private CheckVerificationCodeTask checkCodeTask;//检查验证码
    private Button checkCodeButton;
    private CheckUserExistTask2 checkUserExistTask;//检验手机号是否已存在
    /**
     * Starts empty and is not set in onClick. While it is null or empty, the check step stops with
     * a toast asking the user to request a code first.
     */
    public String verifyToken = "";


    @Override
    public View createContentView(LayoutInflater inflater) {


        View view = View.inflate(activityContext, R.layout.fragment_register, null);
        phoneEdit = (EditText) view.findViewById(R.id.register_edit_phone_fragment_register);
        codeEdit = (EditText) view.findViewById(R.id.register_edit_message_fragment_register);
        sendCodeButton = (Button) view.findViewById(R.id.register_btn_message_fragment_register);
        sendCodeButton.setOnClickListener(this);
        checkCodeButton = (Button) view.findViewById(R.id.but_check_regist_code);
        checkCodeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void initData() {
        // The countdown runs 60 seconds (60000 ms) and ticks each second (1000 ms). It is created
        // here, and onDestroy cancels it without a null check, so initData must run before the
        // screen is destroyed.
        countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_message_fragment_register:
                // The phone is trimmed before each check, so input that is only spaces counts as
                // empty and shows the 11-digit prompt.
                if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请输入11位手机号码");
                    return;
                }
                if (!DistanceFormatter.isValidPhone(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请输入正确的手机号格式");
                    return;
                }

                // The progress UI is shown only if it exists and is not already visible, so
                // repeated taps do not show it again.
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                // Each tap creates a new task and overwrites the field, so onDestroy can reach
                // only the most recent one.
                checkUserExistTask = new CheckUserExistTask2(UserRegisterFragment.this);
                checkUserExistTask.startTask();

                break;
            case R.id.but_check_regist_code:

                if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请输入11位手机号码");
                    return;
                }
                if (!DistanceFormatter.isValidPhone(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请输入正确的手机号格式");
                    return;
                }

                String checkMessage = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(checkMessage)) {
                    ToastUtil.showToast(activityContext, "验证码不能为空！");
                    return;
                }
                // Trimming removes only the outer spaces. " 1234 " passes as four characters,
                // while "12345" or "123" gets the format toast.
                if (checkMessage.length() != 4) {
                    ToastUtil.showToast(activityContext, "请输入正确的验证码格式");
                    return;
                }
                // This runs after all input checks, so a well-formed code still stops here until a
                // token exists.
                if (verifyToken == null || "".equals(verifyToken)) {
                    ToastUtil.showToast(activityContext, "请点击获取验证码");
                    return;
                }
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                checkCodeTask = new CheckVerificationCodeTask(UserRegisterFragment.this);
                checkCodeTask.startTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {


        // The timer is cancelled before the tasks. Each task reference is then cleared, so no
        // cancelled task stays reachable from this screen.
        countDownTimer.cancel();
        if (messageTask != null) {
            messageTask.cancel(true);
            messageTask = null;
        }
        if (checkCodeTask != null) {
            checkCodeTask.cancel(true);
            checkCodeTask = null;
        }
        if (checkUserExistTask != null) {
            checkUserExistTask.cancel(true);
            checkUserExistTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "会员注册", 4, null);
        super.onResume();
    }
}
