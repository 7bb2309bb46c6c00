package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ForeignAdapterViewHolder {
    final AddMoreIconFragment.ForeignAdpter adapter;
    ImageView icon;
    ImageView arrow;
    TextView  label;

    ForeignAdapterViewHolder(AddMoreIconFragment.ForeignAdpter adapter) {
        this.adapter = adapter;
    }
}
