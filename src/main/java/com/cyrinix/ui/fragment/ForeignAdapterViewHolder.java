/*
 * Holds the icon, arrow and label views of one ForeignAdpter row, together with the adapter the
 * row belongs to.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ForeignAdapterViewHolder {
    final ForeignAdpter adapter;
    ImageView icon;
    ImageView arrow;
    TextView  label;

    ForeignAdapterViewHolder(ForeignAdpter adapter) {
        this.adapter = adapter;
    }
}
