/*
 * On any focus change, gained or lost, moves the cursor to the end of non-empty introductionEdit
 * text. The hasFocus and view arguments are ignored.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

class FocusSelectAllListener2 implements View.OnFocusChangeListener {
    final CoachCarFragment fragment;

    FocusSelectAllListener2(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Editable text = this.fragment.introductionEdit.getText();
        if(this.fragment.introductionEdit.getText().toString().length() > 0) {
            // A single-index setSelection places a caret rather than selecting a range.
            Selection.setSelection(text, text.length());
        }

    }
}
