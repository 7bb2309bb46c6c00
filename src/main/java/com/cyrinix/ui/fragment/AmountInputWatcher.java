/*
 * Reacts to each edit of the amount field on SelectAddNumFragment. While the field has text, the
 * submit button gets its active background and is clickable; when the field is empty it gets the
 * other background and cannot be clicked. It also normalises the text: a lone "." becomes "0.",
 * and text of two or more characters that DistanceFormatter.isValidAmount rejects loses its last
 * character.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.util.DistanceFormatter;

class AmountInputWatcher implements TextWatcher {

    private final SelectAddNumFragment selectAddNumFragment;
    AmountInputWatcher(SelectAddNumFragment selectAddNumFragment){
        this.selectAddNumFragment = selectAddNumFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            selectAddNumFragment.submitButton.setBackgroundResource(R.drawable.btn_loging);
            selectAddNumFragment.submitButton.setClickable(true);
        } else {
            selectAddNumFragment.submitButton.setBackgroundResource(R.drawable.bg_login_but_loging_activity);
            selectAddNumFragment.submitButton.setClickable(false);
        }
        // The text is read again from numberEditText; an empty field falls into the first branch
        // and nothing more happens.
        String amountStr = selectAddNumFragment.numberEditText.getText().toString();
        if (amountStr == null || 0 == amountStr.length()) {

        } else if (1 == amountStr.length()) {
            // 首位输入.时补为0.
            if (amountStr.equals(".")) {
                // setText fires this watcher again, and that pass checks "0." in the validity
                // branch.
                selectAddNumFragment.numberEditText.setText("0.");
                //设置编辑光标
                Editable etable = selectAddNumFragment.numberEditText.getText();
                // Places the cursor after "0." so typing continues at the end of the text.
                Selection.setSelection(etable, etable.length());
            }
        } else {
            // 格式不合法时删去最后输入的字符
            if (!DistanceFormatter.isValidAmount(amountStr)) {
                // Deleting also re-enters this watcher with the shorter text; return ends the
                // current pass.
                s.delete(amountStr.length() - 1, amountStr.length());
                return;
            }
        }
    }
}
