/*
 * Click listener that closes the site info fragment's popup window.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
	final SiteInfoFragment fragment;

	DismissClickListener5(SiteInfoFragment info) {
		fragment = info;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}
