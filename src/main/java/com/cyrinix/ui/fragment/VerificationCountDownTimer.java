/*
 * Runs the countdown on ResetPasswordFragment's send-code button. Each tick shows the whole
 * seconds left, and on finish the button becomes clickable again with its original text and
 * background.
 */
package com.cyrinix.ui.fragment;

import android.os.CountDownTimer;

import cn.evradex.yn1001.R;

class VerificationCountDownTimer extends CountDownTimer {
    final ResetPasswordFragment fragment;

    public VerificationCountDownTimer(ResetPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.sendCodeButton.setClickable(true);
        this.fragment.sendCodeButton.setText(R.string.register_get_message);
        this.fragment.sendCodeButton.setBackgroundResource(R.drawable.bg_but_get_regist_msg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59999 ms shows 59.
        this.fragment.sendCodeButton.setText((millisUntilFinished / 1000) + "");
    }
}
