/*
 * On any focus change, gained or lost, moves the cursor to the end of non-empty servicePriceEdit
 * text. The hasFocus and view arguments are ignored.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

class FocusSelectAllListener implements View.OnFocusChangeListener {
    final CoachCarFragment fragment;

    FocusSelectAllListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Editable text = this.fragment.servicePriceEdit.getText();
        if(this.fragment.servicePriceEdit.getText().toString().length() > 0) {
            // A single-index setSelection collapses the selection to a caret, so no text stays
            // highlighted.
            Selection.setSelection(text, text.length());
        }

    }
}
