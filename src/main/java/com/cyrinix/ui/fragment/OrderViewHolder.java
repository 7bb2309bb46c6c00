/*
 * Groups the views of one order row with the MyOrderFragment that owns it. The fields are filled
 * by the code that builds the rows, and the class holds no logic itself.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class OrderViewHolder {
    final MyOrderFragment fragment;
    LinearLayout container;
    TextView priceText;
    TextView venueText;
    ImageView noVenueIcon;
    TextView timeText;
    TextView orderLabelText;
    RatingBar ratingBar;
    TextView addressText;
    TextView statusText;
    TextView deleteText;
    TextView orderTypeText;

    OrderViewHolder(MyOrderFragment fragment) {
        this.fragment = fragment;
    }
}
