/*
 * Keeps the views of one venue row, so SiteListAdapter2 looks them up once per inflated row and
 * reuses them when the row is recycled. The adapter fills the fields; the constructor only stores
 * the fragment.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class SiteViewHolder2 {
	public ImageView photo;
	public TextView siteName;
	public TextView distance;
	public TextView averagePrice;
	public TextView minPrice;
	public RatingBar ratingBar;
	public LinearLayout averagePriceLayout;
	public LinearLayout minPriceLayout;
	final SiteListFragmentFromHead fragment;

	SiteViewHolder2(SiteListFragmentFromHead fragment){
		this.fragment = fragment;
	}
	
	
}
