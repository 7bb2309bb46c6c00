/*
 * Click handler for the enter button: it opens MainActivity at once and finishes the splash
 * activity, removing it from the back stack.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.view.View;

class SplashEnterMainClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashEnterMainClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
