/*
 * Click handler for the third of three options in SiteListFragment's filter popup. It stores this
 * option's consumptionType and venueType in the fragment, paints radio3's text white and the other
 * two black, and turns on the confirm button with white text on the orange shape.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import cn.evradex.yn1001.R;

/** 第三个排序选项 */
class SortOptionClickListener implements View.OnClickListener
{
    final SiteListFragment fragment;

    final RadioButton radio1;

    final RadioButton radio2;

    final RadioButton radio3;

    final Button confirmButton;

    SortOptionClickListener(SiteListFragment siteListFragment,
        RadioButton radio1, RadioButton radio2, RadioButton radio3, Button confirmButton)
    {
        this.fragment = siteListFragment;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v)
    {
        // Picks the third option: consumptionType 1 with venue type 1011. The other two options
        // are drawn in black.
        fragment.consumptionType = 1;
        // The first option's handler also sets consumptionType 1, so venueType alone tells those
        // two options apart.
        fragment.venueType = "1011";
        radio1.setTextColor(fragment.getResources().getColor(R.color.my_black));
        radio2.setTextColor(fragment.getResources().getColor(R.color.my_black));
        radio3.setTextColor(fragment.getResources().getColor(R.color.white));
        confirmButton.setTextColor(fragment.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
    }
}
