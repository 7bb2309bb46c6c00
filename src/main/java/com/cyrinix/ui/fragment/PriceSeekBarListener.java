/*
 * Seek bar handler for the price filter. Each progress change writes the value plus a suffix into
 * the label, stores the value in the fragment's minPrice, and enables and restyles the confirm
 * button.
 */
package com.cyrinix.ui.fragment;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

/** 价格拖拉 */
class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final SiteListFragment fragment;

    final TextView label;

    final Button confirmButton;

    PriceSeekBarListener(SiteListFragment siteListFragment, TextView label,
        Button confirmButton)
    {
        this.fragment = siteListFragment;
        this.label = label;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // fromUser is ignored, so setting the bar's progress in code also enables the confirm
        // button and overwrites minPrice.
        label.setText(progress+"以上");
        confirmButton.setTextColor(fragment.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
        // The progress value is stored in minPrice as the price threshold.
        fragment.minPrice=progress;
    }

    /**
     * Touch start and stop need no action, since every change is handled per progress update.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
