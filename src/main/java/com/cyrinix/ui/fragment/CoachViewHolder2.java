/*
 * Caches the child views of one coach list row so SearchCoachAdapter can refill a recycled row
 * without calling findViewById again. The adapter stores the holder as the row view's tag and sets
 * every view field when it first inflates the row. The fragment reference is set once in the
 * constructor.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder2 {

        public TextView     nameText;
        public TextView     descText;
        public TextView     ageText;
        public TextView     priceText;
        public TextView     creditText;
        public RatingBar    blueDiamondRating;
        public RatingBar    yellowDiamondRating;
        public TextView     distanceText;
        public ImageView    headIcon;
        public ImageView    authIcon;
        public RatingBar    distanceRating;
        public ImageView    sexIcon;
        public LinearLayout ageSexLayout;
        final SearchCoachFragment fragment;

        CoachViewHolder2(SearchCoachFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }
