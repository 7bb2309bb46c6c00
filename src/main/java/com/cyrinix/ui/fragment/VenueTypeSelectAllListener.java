/*
 * Undoes a venue type choice. With venueType null, the load task's isEmpty check sends no
 * venuetype parameter, so the next request covers every type. Like the other type listeners, it
 * recolours all four radios so any earlier highlight is cleared.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;

import cn.evradex.yn1001.R;

/**
 * Clears the venue type filter with consumptionType 0, highlights the first radio, and enables
 * confirm.
 */
class VenueTypeSelectAllListener implements OnClickListener {

    final SiteListFragmentFromHead head;

    final RadioButton firstRadio;

    final RadioButton secondRadio;

    final RadioButton thirdRadio;

    final RadioButton fourthRadio;

    final Button confirmButton;

    VenueTypeSelectAllListener(SiteListFragmentFromHead head, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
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
        head.consumptionType = 0;
        // The load task tests this value with StringUtils.isEmpty, so null sends no type filter,
        // and an empty string would act the same.
        head.venueType = null;
        firstRadio.setTextColor(head.getResources().getColor(R.color.white));
        secondRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        thirdRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        fourthRadio.setTextColor(head.getResources().getColor(R.color.my_black));
        // Choosing "all" still counts as a choice and enables confirm, as the type listeners do.
        confirmButton.setTextColor(head.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
    }
}
