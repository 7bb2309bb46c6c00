/*
 * Click handler that closes the given BaseActivity through its finishWithAnimation method, for use
 * as a back action.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(View v) {
        this.activity.finishWithAnimation();
    }
}
