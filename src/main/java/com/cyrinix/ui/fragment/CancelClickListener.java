/*
 * Click handler that only dismisses the fragment's photoPopup and changes no other state.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final UserInfoEditFragment fragment;
	
	CancelClickListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;

	}
	
	@Override
	public void onClick(View v) {
		fragment.photoPopup.dismiss();
	}
}
