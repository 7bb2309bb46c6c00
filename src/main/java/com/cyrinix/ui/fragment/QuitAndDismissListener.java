/*
 * Video source option: starts pickLocalVideo, then closes videoPopup.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class QuitAndDismissListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    QuitAndDismissListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pickLocalVideo();
        this.fragment.videoPopup.dismiss();
    }
}
