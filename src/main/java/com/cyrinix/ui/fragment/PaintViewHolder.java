/*
 * Holds the icon, title and selection image views of one list row, with the owning PaintAdpter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加更多图标列表项视图
 */
class PaintViewHolder {
    ImageView iconView;
    TextView titleView;
    ImageView selectView;
    final PaintAdpter adapter;
    PaintViewHolder(PaintAdpter adapter) {
        this.adapter = adapter;
    }
}
