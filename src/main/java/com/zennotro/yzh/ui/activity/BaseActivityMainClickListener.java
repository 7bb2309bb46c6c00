/*
 * A click listener that opens MainActivity through the owning BaseActivity's openActivity helper,
 * passing null as the second argument, whatever view was clicked.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class BaseActivityMainClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityMainClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开主页面
        activity.openActivity(MainActivity.class, null);
    }
}
