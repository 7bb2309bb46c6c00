/*
 * Converts dp to pixels by the screen's density; all three methods give the same result.
 */
package com.zennotro.yzh.util;

import android.content.Context;

/**
 * dp to pixels for the screen's density, rounded.
 */
public class DensityUtil {

	public static int dip2px(float dp, Context context) {
		// Adding 0.5 before truncating rounds half up for positive values: 10 dp at density 1.5
		// gives 15, and 1 dp at 1.5 gives 2.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(float dp, Context context) {
		return dip2px(dp, context);
	}

	public static int dp2px(float dp, Context context) {
		return dip2px(dp, context);
	}
}
