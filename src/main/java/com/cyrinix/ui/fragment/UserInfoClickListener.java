/*
 * Click listener on MyFragmentYn that opens UserInfoFragment through openActivity, with no bundle
 * extras.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
	final MyFragmentYn fragment;

	UserInfoClickListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openActivity(UserInfoFragment.class, null);
	}
}
