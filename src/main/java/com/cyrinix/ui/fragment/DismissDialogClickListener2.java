/*
 * Closes the room list screen's image popup when the view this listener is attached to is clicked.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener2 implements OnClickListener {
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    DismissDialogClickListener2(RoomListFragment f) {
        this.fragment = f;
    }
    @Override
    public void onClick(View v) {
        fragment.imagePopup.dismiss();
    }
}
