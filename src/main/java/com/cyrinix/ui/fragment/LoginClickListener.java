/*
 * Opens UserLogingFragment with no bundle, after first storing MyFragmentYn.class in the
 * application-wide currToLoginActivityClzz field.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final MyFragmentYn fragment;

	LoginClickListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.app.currToLoginActivityClzz = MyFragmentYn.class;
		fragment.openActivity(UserLogingFragment.class, null);
	}
}
