/*
 * Holds one sort row's text and icon views, stored as the row's tag by SortOrderAdapter.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class SortOrderViewHolder {
    TextView text;
    ImageView icon;
    final MyCollectFragment fragment;
    SortOrderViewHolder(MyCollectFragment fragment){
        this.fragment = fragment;
    }
}
