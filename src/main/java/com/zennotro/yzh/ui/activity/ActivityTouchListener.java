package com.zennotro.yzh.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the banner pager: any touch stops the auto-scrolling; returning false leaves the event for the view to
 * handle as usual.
 */
class ActivityTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	ActivityTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.stopCarousel();
		return false;
	}
}
