/*
 * Holds the icon, title and badge views of one row, so an adapter can reuse them without repeated
 * lookups.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class DialectViewHolder {
    final DialectAdpter adapter;

    DialectViewHolder(DialectAdpter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView titleText;
    ImageView badgeView;
}
