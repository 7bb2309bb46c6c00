/*
 * Click listener on MyFragmentYn that opens MainActivity through the fragment's openActivity
 * helper, with no bundle extras.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.ui.activity.MainActivity;

class OpenMainClickListener implements View.OnClickListener {
	final MyFragmentYn fragment;

	OpenMainClickListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openActivity(MainActivity.class, null);
	}
}
