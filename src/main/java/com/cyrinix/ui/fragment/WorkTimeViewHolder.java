/*
 * Caches the slot TextView of a recycled grid cell for WorkTimeAdapter.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

class WorkTimeViewHolder {
	WorkTimeViewHolder (SetOneDayWordTimeFragment fragment){this.fragment = fragment;}

	final SetOneDayWordTimeFragment fragment;

	TextView text;
}
