package com.zennotro.yzh.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch calls exitToHome; returning false leaves the event for the view to handle as usual.
 */
class ActivityTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	ActivityTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.exitToHome();
		return false;
	}
}
