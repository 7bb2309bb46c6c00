/*
 * Caches the icon, title and arrow views of one row built by InstrumentsAdpter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class InstrumentsViewHolder {
    final InstrumentsAdpter adapter;
    ImageView iconView;
    TextView titleView;
    ImageView arrowView;

    InstrumentsViewHolder(InstrumentsAdpter adapter) {
        this.adapter = adapter;
    }
}
