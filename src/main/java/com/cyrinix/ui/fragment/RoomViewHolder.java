/*
 * Holds the views of one room list row so RoomListAdapter looks them up once per inflated row and
 * reuses them through the view's tag.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RoomViewHolder {
    public TextView nameText;
    public TextView priceText;
    public TextView selectText;
    public ImageView photoView;
    public TextView photoCountText;
    public LinearLayout photoCountLayout;
    public TextView containCountText;
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    RoomViewHolder(RoomListFragment f) {
        this.fragment = f;
    }
}
