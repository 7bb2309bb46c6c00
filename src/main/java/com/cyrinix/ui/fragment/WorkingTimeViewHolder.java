/*
 * Holds the layout and time text views of one working-time grid cell.
 */
package com.cyrinix.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

class WorkingTimeViewHolder {
	public RelativeLayout itemLayout;
	public TextView timeText;

	final ShowWorkingTimeFragment fragment;

	WorkingTimeViewHolder(ShowWorkingTimeFragment showWorkingTimeFragment) {
		fragment = showWorkingTimeFragment;
	}
}
