/*
 * Opens CoachCurrentOrdeFragmentFromOrderEnter with no bundle. It first sets the static
 * MyOrderFragment.needReload flag, which all MyOrderFragment instances share.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class OpenCurrentOrderClickListener implements View.OnClickListener {
	final MyOrderFragment fragment;

	OpenCurrentOrderClickListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyOrderFragment.needReload = true;
		fragment.openActivity(CoachCurrentOrdeFragmentFromOrderEnter.class, null);
	}
}
