/*
 * On click, calls saveSnapshot on the fragment and then opens MyFragmentYn with no extras, in that
 * order.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class OpenYnClickListener implements View.OnClickListener {
	OpenYnClickListener(SetWorkTimeFragment fragment) {
		this.fragment = fragment;
	}

	final SetWorkTimeFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.saveSnapshot();
		fragment.openActivity(MyFragmentYn.class, null);
	}
}
