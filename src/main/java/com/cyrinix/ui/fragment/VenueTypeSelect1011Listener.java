/*
 * Sets the venue type filter to "1011" with consumptionType 1 and makes the fourth radio's text
 * white and the other three black. It also turns the confirm button white on orange and enabled.
 * All four radios are recoloured, so whichever one was highlighted before goes back to black.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;

import cn.evradex.yn1001.R;

class VenueTypeSelect1011Listener implements OnClickListener {

    final SiteListFragmentFromHead head;

    final RadioButton firstRadio;

    final RadioButton secondRadio;

    final RadioButton thirdRadio;

    final RadioButton fourthRadio;

    final Button confirmButton;

    VenueTypeSelect1011Listener(SiteListFragmentFromHead head, RadioButton firstRadio, RadioButton secondRadio,
            RadioButton thirdRadio, RadioButton fourthRadio, Button confirmButton) {
        this.head = head;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        // consumptionType 1 is also used by the "1010" listener.
        head.consumptionType = 1;
        // The load task sends a non-empty venueType as "venuetype", so the next load filters on
        // 1011.
        head.venueType = "1011";
        firstRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        secondRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        thirdRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        fourthRadio.setTextColor(head.getResources().getColor(R.color.white));
        // The same confirm styling is applied by the price seek bar and the other type listeners.
        confirmButton.setTextColor(head.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
    }
}
