/*
 * Holds the views of one room row, so HeadTableDataTask looks them up once and reuses them through
 * the row's tag.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RoomViewHolder2 {

    public TextView roomName;
    public TextView price;
    public ImageView photo;
    public TextView photoCount;
    public LinearLayout photoCountLayout;
    public TextView containCount;
    public TextView select;

    final RoomListFragmentFromHead fragment;

    RoomViewHolder2(RoomListFragmentFromHead fragment) {
        this.fragment = fragment;
    }

}
