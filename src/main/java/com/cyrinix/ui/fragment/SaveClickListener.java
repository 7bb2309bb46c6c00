package com.cyrinix.ui.fragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final UserInfoEditFragment fragment;

    SaveClickListener(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saving starts through the fragment's saveUserInfo. No state is changed here.
     */
    @Override
    public void onClick(View v) {
        fragment.saveUserInfo();
    }
}
