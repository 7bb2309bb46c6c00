/*
 * Holds the child views of one coach list row, so CoachListAdapter can look them up once per
 * inflated row and rebind them through the row's tag when the row is recycled. It also keeps the
 * owning fragment.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachListViewHolder {
    public TextView tvGoDistance;
    public TextView tvName;
    public TextView tvCoachDesc;
    public TextView tvPrice;
    public TextView tvCredit;
    public TextView tvAge;
    public RatingBar ratingGoDistance;
    public RatingBar ratingDiamondBlue;
    public RatingBar ratingDiamondYellow;
    public ImageView ivCoachHead;
    public ImageView ivAuthentication;
    public ImageView ivSex;
    public LinearLayout llAgeSex;
    final CoachListOfCompanyFragment fragment;

    CoachListViewHolder(CoachListOfCompanyFragment fragment) {
        this.fragment = fragment;
    }
}
