/*
 * Keeps the guide's start button and page dots in step with the ViewPager. On each page selection
 * it shows startLayout only on the last page, records the previous and current page in
 * GuideActivity, and moves the enabled state from the old dot to the new one.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void onPageScrollStateChanged(int state)
	{
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageSelected(int position)
	{
		// With four guide images, only position 3 makes startLayout visible.
		if (position == -1 + this.activity.guideImages.length)this.activity.startLayout.setVisibility(View.VISIBLE);
		else
			this.activity.startLayout.setVisibility(View.GONE);
		this.activity.previousPage = this.activity.currentPage;
		this.activity.currentPage = position;
		this.activity.previousDotIndex =this.activity. previousPage;
		this.activity.currentDotIndex = this.activity.currentPage;
		// Dot index equals page index, so pointsLayout needs one child per guide page.
		ImageView previousDot = (ImageView)this.activity.pointsLayout.getChildAt(this.activity.previousDotIndex);
		ImageView currentDot = (ImageView)this.activity.pointsLayout.getChildAt(this.activity.currentDotIndex);
		previousDot.setEnabled(false);
		currentDot.setEnabled(true);
	}
}
