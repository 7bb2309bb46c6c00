/*
 * Counts down after a successful payment, showing the whole seconds left on each tick. When it
 * finishes, it sets the application's needBackToRefresh flag to 6 and opens MainActivity.
 */
package com.cyrinix.ui.fragment;

import android.os.CountDownTimer;

import com.zennotro.yzh.ui.activity.MainActivity;

class PaySuccessCountdownTimer extends CountDownTimer {
    final PaySuccessFragment paySuccessFragment;

    public PaySuccessCountdownTimer(PaySuccessFragment fragment, long l, long l1) {
        super(l, l1);
        this.paySuccessFragment = fragment;
    }

    @Override
    public void onFinish() {
        paySuccessFragment.app.needBackToRefresh = 6;
        paySuccessFragment.openActivity(MainActivity.class, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining is shown as 2.
        long tick = millisUntilFinished / 1000;
        paySuccessFragment.countdownText.setText(tick + "");
    }
}
