package com.zennotro.yzh.util.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennotro.yzh.util.display.ScreenUtil;

/**
 * Paints the status bar area of an activity: a view of the status bar's height at the top of the
 * window, with the given background.
 */
public class LoadingDialogHelper {

	private final Activity activity;
	private boolean enabled;

	public LoadingDialogHelper(Activity activity) {
		this.activity = activity;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Does nothing until setEnabled(true).
	 */
	public void show(int backgroundRes) {
		if (!enabled) {
			return;
		}
		View bar = new View(activity);
		bar.setBackgroundResource(backgroundRes);
		((ViewGroup) activity.getWindow().getDecorView()).addView(bar, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity), Gravity.TOP));
	}
}
