package com.zennotro.yzh.util.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zennotro.yzh.util.display.ScreenUtil;

/**
 * Paints the status bar area of an activity: a view of the status bar's height at the top of the
 * window, above its content, with the given background.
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
		// Each call adds another strip; no call removes an earlier one.
		View bar = new View(activity);
		bar.setBackgroundResource(backgroundRes);
		// The strip stands above the window's content, so the content starts below it.
		View content = activity.findViewById(android.R.id.content);
		// Inserting at content's own index places the strip just before the content in the same
		// parent.
		ViewGroup parent = (ViewGroup) content.getParent();
		// The height is 0 when ScreenUtil finds no status bar height, and then the strip takes no
		// space.
		parent.addView(bar, parent.indexOfChild(content), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity)));
	}
}
