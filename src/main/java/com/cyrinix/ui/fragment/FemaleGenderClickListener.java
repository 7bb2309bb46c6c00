/*
 * Closes the fragment's shared photoPopup and sets the gender text to "女", which
 * SubmitUserInfoTask sends as FEMALE.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

 class FemaleGenderClickListener implements View.OnClickListener {

	 final UserInfoEditFragment fragment;

	 FemaleGenderClickListener(UserInfoEditFragment fragment) {
		 this.fragment = fragment;
	 }

	 @Override
	 public void onClick(View v) {
		 fragment.photoPopup.dismiss();
		 fragment.sexText.setText("女");
	 }
}
