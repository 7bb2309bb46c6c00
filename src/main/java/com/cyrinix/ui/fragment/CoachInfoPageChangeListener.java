package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;

import com.zennotro.yzh.ui.coach.BaseView;
import com.zennotro.yzh.ui.coach.CoachCommentTab;

/**
 * Follows the coach info tabs; the comments tab loads its first page the first time it is shown.
 */
class CoachInfoPageChangeListener implements ViewPager.OnPageChangeListener {
	final CoachInfoFragment fragment;

	CoachInfoPageChangeListener(CoachInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectedTab = position;
		BaseView page = fragment.pages.get(position);
		// ready is set before loading so that returning to the tab does not load again. With no
		// coachId yet, the tab stays unready and loads on a later selection.
		if (page instanceof CoachCommentTab && !page.ready && fragment.coachId != null) {
			page.ready = true;
			((CoachCommentTab) page).loadComments(fragment.coachId);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
