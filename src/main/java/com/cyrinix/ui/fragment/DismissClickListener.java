/*
 * Closes pictureSelectPopup without choosing a picture source.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    DismissClickListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pictureSelectPopup.dismiss();
    }
}
