/*
 * Closes videoPopup without choosing a video source.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    DialogDismissListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.videoPopup.dismiss();
    }
}
