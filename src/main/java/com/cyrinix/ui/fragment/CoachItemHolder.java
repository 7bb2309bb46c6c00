/*
 * Caches one coach row's description, validity and icon views as the row view's tag.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CoachItemHolder{
	final MyFragmentYn fragment;
	
	CoachItemHolder(MyFragmentYn fragment){
		this.fragment = fragment;
	}
	TextView descText;
	TextView validText;
	ImageView icon;
}
