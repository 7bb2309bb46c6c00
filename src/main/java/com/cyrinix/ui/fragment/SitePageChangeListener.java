/*
 * Moves the highlighted banner dot on the site info screen when the pager settles on a new page.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class SitePageChangeListener implements ViewPager.OnPageChangeListener {
	// pos index realization ViewPager scrolling changes the current dot
	final SiteInfoFragment fragment;;

	SitePageChangeListener(SiteInfoFragment siteInfoFragment) {
		fragment = siteInfoFragment;
	}

	@Override
	public void onPageSelected(int position) {

		// Disable SelectedPoint
		fragment.previousDotIndex = fragment.currentDotIndex;

		// Enable SelectedPoint
		fragment.currentDotIndex = position;

		// The dots are the children of pointsLayout in page order, so there must be one dot per
		// page. For a position with no child, getChildAt returns null and the setEnabled call
		// fails.
		ImageView previousDot = (ImageView) fragment.pointsLayout.getChildAt(fragment.previousDotIndex);

		ImageView currentDot = (ImageView) fragment.pointsLayout.getChildAt(fragment.currentDotIndex);

		// The old dot is disabled before the new one is enabled. If the same page is selected
		// again, that dot therefore ends up enabled.
		previousDot.setEnabled(false);
		currentDot.setEnabled(true);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
}
