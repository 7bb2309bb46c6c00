/*
 * A click handler that immediately opens MainActivity and finishes the ypl splash activity,
 * whichever guide page is showing.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.view.View;

class SplashYplEnterMainClickListener implements View.OnClickListener {
    final SplashActivityYpl ypl;

    SplashYplEnterMainClickListener(SplashActivityYpl ypl) {
        this.ypl = ypl;
    }

    public void onClick(View arg0) {
        ypl.startActivity(new Intent(ypl, MainActivity.class));
        ypl.finish();
    }
}
