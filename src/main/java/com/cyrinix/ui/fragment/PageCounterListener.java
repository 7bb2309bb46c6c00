/*
 * Keeps a counter text in step with the picture popup pager, showing the current page out of the
 * number of image URLs.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * When navigating while watching pictures, show the message at the corner of the
 * image
 */
class PageCounterListener implements ViewPager.OnPageChangeListener {

	final TextView pageText;
	final SiteInfoFragment fragment;
	PageCounterListener(SiteInfoFragment siteInfoFragment, TextView text) {
		fragment = siteInfoFragment;
		pageText = text;
	}

	@Override
	public void onPageSelected(int position) {
		// The current item is read from popupPager. getCurrentItem() + 1 is added as integers
		// before the string is joined, so item 2 of 5 images reads 3/5.
		pageText.setText(fragment.popupPager.getCurrentItem() + 1 + "/"
				+ fragment.imageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
}
