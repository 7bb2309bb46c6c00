/*
 * Click listener that finishes the coach picture screen when its view is tapped.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ShowPicturesOfCoachInfoFragment fragment;

	FinishClickListener(ShowPicturesOfCoachInfoFragment pager) {
		fragment = pager;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
