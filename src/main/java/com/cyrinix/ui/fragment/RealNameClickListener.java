/*
 * On click, focuses the real-name field with the cursor after its existing text and asks the input
 * method manager to show the soft keyboard for it.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RealNameClickListener implements View.OnClickListener {
    final UserAttestFragment fragment;

    RealNameClickListener(UserAttestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 真实姓名输入框获取焦点，弹出输入键盘
     */
    @Override
    public void onClick(View view) {
        // The field must be focusable before requestFocus, or the focus request has no effect.
        fragment.nameEdit.setFocusable(true);
        fragment.nameEdit.requestFocus();

        Editable text = fragment.nameEdit.getText();
        String content = fragment.nameEdit.getText().toString();
        //将光标移动到输入框的最后
        if (content.length() > 0) {
            Selection.setSelection(text, text.length());
        }

        // The service is looked up by its input method name and cast to InputMethodManager; the
        // keyboard is requested for nameEdit specifically.
        InputMethodManager inputManager = (InputMethodManager) fragment.getSystemService("input_method");
        inputManager.showSoftInput(fragment.nameEdit, 2);
    }
}
