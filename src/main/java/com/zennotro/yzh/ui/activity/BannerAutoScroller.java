/*
 * Moves the banner pager forward one page every 5000 ms while the activity is in the foreground,
 * jumping back to page 0 at pageSize - 5.
 */
package com.zennotro.yzh.ui.activity;

class BannerAutoScroller implements Runnable {
	final MainActivity activity;

	BannerAutoScroller(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isForeground) {
			int currentItem = activity.bannerPager.getCurrentItem();
			if (currentItem == activity.pageSize - 5) {
				activity.bannerPager.setCurrentItem(0);
			} else {
				activity.bannerPager.setCurrentItem(currentItem + 1);
			}
		}
		// Reposts even when not in the foreground, so the loop keeps running and resumes paging on
		// return.
		activity.handler.postDelayed(this, 5000);
	}
}
