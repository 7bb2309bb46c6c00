/*
 * Switches on the fragment's right title label, trimmed. One of two fixed strings opens the
 * discard dialog. The other hides the keyboard, opens MyFragmentYn and finishes the fragment.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    ActionButtonClickListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A label that matches neither string makes the click do nothing.
        if("\u4fdd\u5b58".equals(this.fragment.rightTitleView.getText().toString().trim())) {
            this.fragment.showDiscardDialog();
        } else if("\u7f16\u8f91".equals(this.fragment.rightTitleView.getText().toString().trim())) {
            this.fragment.hideKeyboard();
            this.fragment.openActivity(MyFragmentYn.class, null);
            this.fragment.finish();
        }

    }
}
