/*
 * Lets the user swipe the time grid sideways to change the shown day. The touch-down point is
 * stored on the fragment between events.
 */
package com.cyrinix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class WorkingTimeSwipeListener implements View.OnTouchListener {
	final ShowWorkingTimeFragment fragment;

	WorkingTimeSwipeListener(ShowWorkingTimeFragment showWorkingTimeFragment) {
		fragment = showWorkingTimeFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// downX and downY hold the touch-down X and Y coordinates.
			fragment.downX = event.getX();
			fragment.downY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			float moveX = event.getX();
			float moveY = event.getY();
			// When the movement is more horizontal than vertical, the parent is asked not to
			// intercept, so it does not take over the gesture as a vertical scroll.
			if (Math.abs(fragment.downX - moveX) > Math.abs(fragment.downY - moveY)) {
				fragment.timeGridView.getParent()
						.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();

			// The day changes only if the gesture is mostly horizontal and longer than 80 pixels.
			// Down at x 300 and up at x 200 is a 100-pixel leftward move and shows the next day.
			if (Math.abs(fragment.downX - upX) > Math.abs(fragment.downY - upY)) {

				if (fragment.downX > upX && fragment.downX - upX > 80) { // 向左滑动
					fragment.showNextDay();
					break;
				}

				if (fragment.downX < upX && upX - fragment.downX > 80) { // 向右滑动
					fragment.showPreviousDay();
					break;
				}
			}

			break;
		default:
			break;
		}
		// Returning false leaves the events to the grid, so item taps still reach it.
		return false;
	}
}
