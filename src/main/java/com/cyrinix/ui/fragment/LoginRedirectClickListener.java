/*
 * Follows the same steps as LoginClickListener: it stores MyFragmentYn.class in
 * app.currToLoginActivityClzz, then opens UserLogingFragment with no bundle.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class LoginRedirectClickListener implements View.OnClickListener {
	final MyFragmentYn fragment;

	LoginRedirectClickListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.app.currToLoginActivityClzz = MyFragmentYn.class;
		fragment.openActivity(UserLogingFragment.class, null);
	}
}
