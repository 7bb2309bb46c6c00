/*
 * Click handler that finishes the given LocationActivity and replaces the default transition with
 * a push-left-in, push-right-out pair.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

class BackClickListener2 implements View.OnClickListener {

    final LocationActivity activity;

    BackClickListener2(LocationActivity locationactivity) {
        this.activity = locationactivity;
    }

    public void onClick(View v) {
        this.activity.finish();
        // Called after finish() so this custom pair is used for the exit instead of the default
        // animation.
        this.activity.overridePendingTransition(R.anim.push_left_in_activity,
                R.anim.push_right_out_activity);
    }
}
