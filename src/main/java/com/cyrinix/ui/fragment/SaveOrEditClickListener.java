/*
 * Back action chosen by the right title text. In save mode ("保存") it asks through the discard
 * dialog before leaving; in edit mode ("编辑") it hides the keyboard, opens MyFragmentYn and
 * finishes the screen at once.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class SaveOrEditClickListener implements View.OnClickListener {
    final CoachYogaFragment fragment;

    SaveOrEditClickListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("保存".equals(this.fragment.rightTitleView.getText().toString().trim())) {
            this.fragment.showDiscardDialog();
        } else if ("编辑".equals(this.fragment.rightTitleView.getText().toString().trim())) {
            this.fragment.hideKeyboard();
            this.fragment.openActivity(MyFragmentYn.class, null);
            this.fragment.finish();
        }
    }
}
