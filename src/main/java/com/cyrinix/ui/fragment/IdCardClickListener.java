/*
 * On click, gives the ID-card field focus, moves the cursor after any text it already holds, and
 * asks the input method manager to show the soft keyboard for that field.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IdCardClickListener implements View.OnClickListener {
    final UserAttestFragment fragment;

    IdCardClickListener(UserAttestFragment fragment) {
        this.fragment = fragment;
    }


    //身份证输入框获取焦点，弹出输入键盘
    @Override
    public void onClick(View view) {

        // The field is made focusable first because requestFocus does nothing on a view that is
        // not focusable.
        fragment.cardEdit.setFocusable(true);
        fragment.cardEdit.requestFocus();

        Editable text = fragment.cardEdit.getText();
        String content = fragment.cardEdit.getText().toString();

        // An empty field needs no cursor move.
        if (content.length() > 0) {
            Selection.setSelection(text, text.length());
        }

        // The lookup uses the input method service name; the cast requires an InputMethodManager.
        InputMethodManager inputManager = (InputMethodManager) fragment.getSystemService("input_method");
        inputManager.showSoftInput(fragment.cardEdit, 2);
    }
}
