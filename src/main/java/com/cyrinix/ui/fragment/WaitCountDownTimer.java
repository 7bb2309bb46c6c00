/*
 * Counts down while the fragment is in status 2, writing the remaining whole minutes onto the
 * operate button at each tick. When the countdown finishes, it shows the progress dialog and
 * starts an UpdateOrderStatusTask with status "2".
 */
package com.cyrinix.ui.fragment;

import android.os.CountDownTimer;

class WaitCountDownTimer extends CountDownTimer
{
    final MyOrderFragment fragment;
    
    /**
     * n is the total duration and n2 the tick interval, both in milliseconds, as CountDownTimer
     * takes them.
     */
    public WaitCountDownTimer(final MyOrderFragment myFragment, final long n, final long n2) {
        super(n, n2);
        this.fragment = myFragment;
    }
    
    @Override
	public void onFinish() {
        if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
            fragment.activityHelper.show();
        }
        (fragment.updateStatusTask = new UpdateOrderStatusTask(fragment)).startTask("2");
    }
    
    @Override
	public void onTick(final long n) {
        // Ticks in any other status change nothing. For example, 61000 ms remaining shows 2 and
        // 60000 ms shows 1.
        if (fragment.currentStatus == 2) {
            // Remaining time shown in whole minutes, rounded up
            fragment.operateButton.setText("\u70b9\u51fb\u9000\u51fa\u63a5\u5355\n\uff08" + (int)Math.ceil(n / 60000.0) + "\u5206\u949f\uff09");
        }
    }
}
