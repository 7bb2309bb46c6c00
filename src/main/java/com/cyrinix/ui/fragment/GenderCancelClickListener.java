/*
 * Dismisses the fragment's photoPopup without touching sexText, so the gender shown before stays
 * in place.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class GenderCancelClickListener implements View.OnClickListener {

    final UserInfoEditFragment fragment;

    GenderCancelClickListener(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoPopup.dismiss();
    }
}
