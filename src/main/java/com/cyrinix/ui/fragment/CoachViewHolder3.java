/*
 * Caches the views of one coach row in the distance-sorted list, so CoachListAdapter4 looks them
 * up with findViewById only when a row is first inflated and afterwards reuses them through the
 * row's tag.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder3 {
    public TextView coachDescText;
    public TextView nameText;
    public TextView ageText;
    public RatingBar diamondBlueRating;
    public RatingBar diamondYellowRating;
    public TextView distanceText;
    public RatingBar distanceRating;
    public ImageView headIcon;
    public ImageView sexIcon;
    public ImageView authIcon;
    public TextView priceText;
    public TextView creditText;
    public LinearLayout ageSexLayout;
    final SearchCoachFragmentFromHead fragment;

    CoachViewHolder3(SearchCoachFragmentFromHead searchcoachfragmentfromhead) {
        super();
        fragment = searchcoachfragmentfromhead;
    }
}
