/*
 * Counts down the wait before another code can be requested, showing the seconds left on the send
 * button. When time runs out, it restores the button's label, background and clickability.
 */
package com.cyrinix.ui.fragment;

import android.os.CountDownTimer;

import cn.evradex.yn1001.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final UserRegisterFragment fragment;

    public VerifyCodeCountDownTimer(UserRegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.sendCodeButton.setClickable(true);
        fragment.sendCodeButton.setText(R.string.register_get_message);
        fragment.sendCodeButton.setBackgroundResource(R.drawable.bg_but_get_regist_msg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,800 ms left shows "59".
        fragment.sendCodeButton.setText(millisUntilFinished / 1000 + "");

    }
}
