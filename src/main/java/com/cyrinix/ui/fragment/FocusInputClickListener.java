package com.cyrinix.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On click, makes nameEdit focusable and focuses it, puts the cursor after any existing text, and
 * asks the input method service to show the soft keyboard for it.
 */
class FocusInputClickListener implements View.OnClickListener {

	// click to focus on edittext and pop up input method immediately.
	
	final UserInfoEditFragment fragment;
	
	FocusInputClickListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Focusable is set first because requestFocus does not give focus to a view that is not
		// focusable.
		fragment.nameEdit.setFocusable(true);
		fragment.nameEdit.requestFocus();

		Editable etext = fragment.nameEdit.getText();
		// Empty text skips the selection step.
		if (fragment.nameEdit.getText().toString().length() > 0) {
			Selection.setSelection(etext, etext.length());

		}
		InputMethodManager inputManager = (InputMethodManager) fragment
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(fragment.nameEdit, 2);

	}
}
