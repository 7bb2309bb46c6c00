/*
 * Closes the options popup on any touch event. Returning false lets the touched view still handle
 * the event itself.
 */
package com.cyrinix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class PopupDismissTouchListener implements OnTouchListener {

    final SiteListFragmentFromHead head;

    PopupDismissTouchListener(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        head.optionsPopup.dismiss();
        return false;
    }
}
