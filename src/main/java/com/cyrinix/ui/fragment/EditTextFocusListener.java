package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

	// move the cursor to the end of the text when focus changes
	final UserInfoEditFragment fragment;
	
	EditTextFocusListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Runs on both gaining and losing focus. Only non-empty text has its cursor moved to the end.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Editable etext = fragment.nameEdit.getText();
		if (fragment.nameEdit.getText().toString().length() > 0) {
			Selection.setSelection(etext, etext.length());

		}
	}
}
