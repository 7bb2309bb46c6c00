/*
 * Holds the icon, title and selection image views of one list row, with the owning SingAdpter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加更多图标列表项视图
 */
class SingViewHolder {
    ImageView iconView;
    TextView titleView;
    ImageView selectView;
    final SingAdpter adapter;
    SingViewHolder(SingAdpter adapter) {
        this.adapter = adapter;
    }
}
