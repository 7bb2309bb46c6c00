package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views for AddMoreIconFragment.HelperAdpter.
 */
class HelperViewHolder {
    TextView textView;
    ImageView imageView;

    ImageView iconView;

    final AddMoreIconFragment.HelperAdpter adapter;

    HelperViewHolder(AddMoreIconFragment.HelperAdpter adapter) {
        this.adapter = adapter;
    }
}
