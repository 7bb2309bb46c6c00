/*
 * Holds a comment row's text, date, photo and rating views so CommentListAdapter can fill a
 * recycled row without looking them up again.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {

	final UserCommentsForSiteFragment fragment;

	CommentViewHolder(UserCommentsForSiteFragment fragment) {
		this.fragment = fragment;
	}

	TextView commentView;
	TextView dateView;
	ImageView photoView;
	RatingBar ratingView;

}
