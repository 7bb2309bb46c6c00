/*
 * Holds the icon, title and selection image views of one list row, with the owning SportAdpter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加更多图标列表项视图
 */
class SportViewHolder {
    ImageView iconView;
    TextView titleView;
    ImageView selectView;
    final SportAdpter sportAdpter;
    SportViewHolder(SportAdpter sportAdpter) {
        this.sportAdpter = sportAdpter;
    }
}
