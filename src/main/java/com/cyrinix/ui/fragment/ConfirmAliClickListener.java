package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * Click handler that submits the Alipay account binding.
 */
class ConfirmAliClickListener implements View.OnClickListener {
    final BoundAliFragment fragment;

    ConfirmAliClickListener(BoundAliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bindAliAccount();

    }
}
