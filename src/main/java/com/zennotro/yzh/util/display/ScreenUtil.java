package com.zennotro.yzh.util.display;

import android.content.Context;

/**
 * Screen size and status bar height in pixels.
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 0 when the system names no status bar height.
	 */
	public static int getStatusBarHeight(Context context) {
		// Looks up the framework's own dimen by name. getIdentifier returns 0 when no such dimen
		// exists.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
