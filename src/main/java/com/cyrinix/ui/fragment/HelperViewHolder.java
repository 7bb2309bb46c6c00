package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a list row's text view and two image views, and keeps a reference to the owning
 * HelperAdpter.
 */
class HelperViewHolder {
    TextView textView;
    ImageView imageView;

    ImageView selectView;

    final HelperAdpter adapter;

    HelperViewHolder(HelperAdpter adapter) {
        this.adapter = adapter;
    }
}
