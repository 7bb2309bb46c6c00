/*
 * Closes the fragment's shared photoPopup and sets the gender text to "男", which
 * SubmitUserInfoTask sends as MALE.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

// 男
class MaleGenderClickListener implements View.OnClickListener {

	final UserInfoEditFragment fragment;

	MaleGenderClickListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.photoPopup.dismiss();
		fragment.sexText.setText("男");
	}
}
