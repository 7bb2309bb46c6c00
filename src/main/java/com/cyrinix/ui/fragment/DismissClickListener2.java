/*
 * Closes the fragment's photo-pick popup on tap, without changing the chosen path or starting any
 * picker.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final CoachYogaFragment fragment;

    DismissClickListener2(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickPhotoPopup.dismiss();
    }
}
