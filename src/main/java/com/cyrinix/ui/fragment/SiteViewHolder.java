/*
 * Keeps the views of one site list row, found once at inflation and reused while the row is
 * recycled. Both price layouts are kept because the adapter shows one and hides the other.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class SiteViewHolder {
    final SiteListFragment fragment;

    SiteViewHolder(SiteListFragment adapterContext) {
        this.fragment = adapterContext;
    }

    public TextView averagePriceText;
    public TextView minPriceText;
    public TextView distanceText;
    public TextView siteNameText;
    public ImageView photoView;
    public RatingBar ratingBar;
    public LinearLayout averagePriceLayout;
    public LinearLayout minPriceLayout;
}
