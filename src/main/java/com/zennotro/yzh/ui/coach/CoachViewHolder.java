/*
 * Holds the child views of one coach row. They are found once when the row is inflated and stored
 * as the row's tag, so CoachListAdapter can rebind recycled rows without looking them up again.
 */
package com.zennotro.yzh.ui.coach;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder {
    public TextView distanceText;
    public TextView nameText;
	public TextView descText;
    public TextView priceText;
    public TextView creditText;
	public TextView ageText;
    public RatingBar distanceRating;
	public RatingBar blueDiamondRating;
	public RatingBar yellowDiamondRating;
    public ImageView headIcon;
    public ImageView authIcon;
    public ImageView sexIcon;
    public LinearLayout ageSexLayout;
    final CoachCollectView collectView;

    CoachViewHolder(CoachCollectView collectView) {
        this.collectView = collectView;
    }
}
