/*
 * Tracks the price seek bar. Each progress change, whether from the user or from code, shows the
 * value as a price floor and turns the confirm button white on orange and enabled. It also stores
 * the value in head.minPrice, which the load task sends as the price parameter.
 */
package com.cyrinix.ui.fragment;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.evradex.yn1001.R;

class PriceSeekBarListener2 implements OnSeekBarChangeListener {
    final SiteListFragmentFromHead head;

    final Button confirmButton;

    final TextView priceTextView;

    PriceSeekBarListener2(SiteListFragmentFromHead head, TextView priceTextView, Button confirmButton) {
        this.head = head;
        this.priceTextView = priceTextView;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        priceTextView.setText(progress + "元以上");
        confirmButton.setTextColor(head.getResources().getColor(R.color.white));
        confirmButton.setBackgroundResource(R.drawable.shape_bg_orange);
        confirmButton.setEnabled(true);
        // For example, progress 80 shows "80元以上" and sets minPrice to 80.
        head.minPrice = progress;
    }

    /**
     * Touch start and stop need no handling; all work happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
