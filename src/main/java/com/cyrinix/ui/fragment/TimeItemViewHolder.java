package com.cyrinix.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one grid cell so they are not looked up again.
 */
class TimeItemViewHolder {
	public RelativeLayout itemLayout;
	public TextView timeText;

	final ShowWorkingTimeFragment fragment;

	TimeItemViewHolder(ShowWorkingTimeFragment showWorkingTimeFragment) {
		fragment = showWorkingTimeFragment;
	}
}
