/*
 * On any focus change, whether gaining or losing focus, moves the cursor of the service price
 * field to the end of its text when the field is not empty; no text is selected.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

class SelectAllOnFocusListener implements View.OnFocusChangeListener {
    final CoachYogaFragment fragment;

    SelectAllOnFocusListener(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Editable editable = this.fragment.servicePriceEdit.getText();
        if (this.fragment.servicePriceEdit.getText().toString().length() > 0) {
            Selection.setSelection(editable, editable.length());
        }
    }
}
