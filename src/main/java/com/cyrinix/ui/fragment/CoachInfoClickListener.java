package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.UserInfoPreferences;

/**
 * The collect icon of the title bar: collects the coach, or cancels the collection when it is
 * already collected. A guest gets the login prompt.
 */
class CoachInfoClickListener implements View.OnClickListener {
	final CoachInfoFragment fragment;

	CoachInfoClickListener(CoachInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UserInfoPreferences preferences = new UserInfoPreferences(fragment.getApplicationContext());
		// A guest gets only the login prompt; no request is sent.
		if (!preferences.getBoolean("isLoging", false)) {
			fragment.showLoginDialog();
			return;
		}
		// Shown before the request, and skipped when it is already up so it is not shown twice.
		if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
			fragment.activityHelper.show();
		}
		// optype 1 collects, 2 cancels; CollectCoachTask reads [optype, userid, coachid].
		fragment.collectTask = new CollectCoachTask(fragment);
		fragment.collectTask.startTask(fragment.collected ? "2" : "1", preferences.getString("userId", ""), fragment.coachId);
	}
}
