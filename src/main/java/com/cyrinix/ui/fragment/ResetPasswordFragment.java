/*
 * Resets a password using a phone number, an SMS verification code and a new password typed twice.
 * initData may prefill and lock the phone field from stored preferences, and it creates a
 * 60-second countdown timer that ticks every second. onClick handles the send-code button by
 * validating the phone and starting a user-existence check. It handles the submit button by
 * running every input check in turn before starting the reset task. Submitting also needs the
 * public verifyToken to be non-empty, and nothing in this class assigns it beyond its initial
 * empty string.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.RegexValidateUtil;

import org.apache.commons.lang3.StringUtils;

public class ResetPasswordFragment extends BaseActivity implements
		View.OnClickListener {
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private EditText passwordAgainEdit;
	Button sendCodeButton;
	private Button submitButton;
	VerificationCountDownTimer countDownTimer;
	public String verifyToken = "";// 验证码token

	@Override
	public View createContentView(LayoutInflater inflater) {
		View contentView = View.inflate(activityContext,
				R.layout.fragment_reset_password, null);
		phoneEdit = (EditText) contentView
				.findViewById(R.id.register_edit_phone);
		codeEdit = (EditText) contentView
				.findViewById(R.id.register_edit_message);
		sendCodeButton = (Button) contentView
				.findViewById(R.id.register_btn_message);
		sendCodeButton.setOnClickListener(this);
		passwordEdit = (EditText) contentView
				.findViewById(R.id.register_edit_password);
		passwordAgainEdit = (EditText) contentView
				.findViewById(R.id.register_edit_password_again);
		submitButton = (Button) contentView.findViewById(R.id.register_btn);
		submitButton.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void initData() {

		if (argBundle != null) {
			// Defaults to 2 when the key is absent; only the value 1 prefills and disables the
			// phone field.
			int flag = argBundle.getInt("enterResetPasswordFragmentType", 2);
			if (flag == 1) {
				// Reads the stored "userPhoneNum", falling back to an empty string if it was never
				// saved.
				phoneEdit.setText(new UserInfoPreferences(
						getApplicationContext()).getString("userPhoneNum", ""));
				phoneEdit.setEnabled(false);
			}
		}

		// 60秒倒计时,每秒刷新一次
		countDownTimer = new VerificationCountDownTimer(this, 60000L, 1000L);

	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference, not by view id.
		if (v == sendCodeButton) {

			if (!RegexValidateUtil.isValidPhone(phoneEdit.getText().toString()
					.trim())) {
				ToastUtil.showToast(activityContext, "请输入正确手机号");
				return;
			}

			if (activityHelper != null && !activityHelper.isShowing()) {
				activityHelper.show();
			}
			// Only the existence check starts here; nothing in this class starts the countdown
			// timer.
			new CheckUserExistTask(this).startTask();
		} else if (v == submitButton) {
			if (!RegexValidateUtil.isValidPhone(phoneEdit.getText().toString()
					.trim())) {
				ToastUtil.showToast(activityContext, "请输入正确手机号");
				return;
			}
			// The code is only checked for being non-blank after trimming; its format is not
			// validated here.
			if ("".equals(codeEdit.getText().toString().trim())) {
				ToastUtil.showToast(activityContext, "验证码不能为空！");
				return;
			}

			if (verifyToken == null || "".equals(verifyToken)) {
				ToastUtil.showToast(activityContext, "请点击获取验证码");
				return;
			} 
			
			// Passwords are not trimmed, unlike the phone and code, so spaces count toward the
			// format check.
			String password = passwordEdit.getText().toString();
			
			if(StringUtils.isEmpty(password)) {
				ToastUtil.showToast(activityContext, "请输入密码");
				return;
			}
			if(!RegexValidateUtil.isValidPassword(password)) {
				ToastUtil.showToast(activityContext, "密码由6-16位数字和字符组合");
				return;
			}
			// The confirmation is checked for emptiness and format before the equality test. An
			// invalid confirmation therefore reports the format message rather than a mismatch.
			password  = passwordAgainEdit.getText().toString();
			if(StringUtils.isEmpty(password)) {
				ToastUtil.showToast(activityContext, "请输入密码");
				return;
			}
			if(!RegexValidateUtil.isValidPassword(password)) {
				ToastUtil.showToast(activityContext, "密码由6-16位数字和字符组合");
				return;
			}
			if(!passwordEdit.getText().toString().equals(passwordAgainEdit.getText().toString())) {
				ToastUtil.showToast(activityContext, "两次输入的密码不一致");
				return;
			}

			if (activityHelper != null && !activityHelper.isShowing()) {
				activityHelper.show();
			}
			new ResetPasswordTask(this).startTask();

		}
	}

	@Override
	protected void onDestroy() {
		// Relies on initData having created the timer before the screen is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "重置密码", View.INVISIBLE, null);
		super.onResume();
	}

}
