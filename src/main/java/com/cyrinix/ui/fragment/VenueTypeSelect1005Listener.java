/*
 * One of four click handlers for the venue type radios. Each writes consumptionType and venueType
 * on head and recolours all four radios, so only the chosen one is white. Recolouring every radio,
 * not just the chosen one, is what clears the highlight left by an earlier choice. The stored
 * venueType takes effect on a later load, which sends it as venuetype.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;

import cn.evradex.yn1001.R;

/**
 * Selects venue type "1005" with consumptionType 2, highlights the third radio, and enables
 * confirm.
 */
class VenueTypeSelect1005Listener implements OnClickListener {

    final SiteListFragmentFromHead head;

    final RadioButton firstRadio;

    final RadioButton secondRadio;

    final RadioButton thirdRadio;

    final RadioButton fourthRadio;

    final Button confirmButton;

    VenueTypeSelect1005Listener(SiteListFragmentFromHead head, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
            RadioButton fourthRadio, Button confirmButton) {
        this.head = head;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        // The load task sends a non-empty venueType as "venuetype", so this choice adds
        // venuetype=1005 to the next request.
        head.consumptionType = 2;
        head.venueType = "1005";
        firstRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        secondRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        thirdRadio.setTextColor(head.getResources().getColor(R.color.white));
        fourthRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        confirmButton.setTextColor(head.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
    }
}
