/*
 * Click handler that closes the fragment's image popup and changes nothing else.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class HeadPopupCancelListener implements View.OnClickListener {

    final RoomListFragmentFromHead fragment;

    HeadPopupCancelListener(RoomListFragmentFromHead fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.imagePopup.dismiss();
    }
}
