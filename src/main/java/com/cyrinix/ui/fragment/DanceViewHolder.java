/*
 * Holder for one list row's icon, text and check image views, tied to a single DanceAdpter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class DanceViewHolder {
    ImageView icon;
    TextView text;
    ImageView check;
    final DanceAdpter adapter;


    DanceViewHolder(DanceAdpter adapter) {

        this.adapter = adapter;
    }
}
