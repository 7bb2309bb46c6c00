/*
 * Watches the withdrawal amount field. While a positive balance is loaded, it enables the withdraw
 * button whenever the field has text and disables and greys it when the field is empty. It then
 * keeps the text in a valid amount form by turning a lone "." into "0." and trimming the last
 * character when the text fails DistanceFormatter.isValidAmount.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.util.DistanceFormatter;

class OutBalanceAmountWatcher implements TextWatcher {

    final OutBalanceFragment balanceFragment;

    OutBalanceAmountWatcher(OutBalanceFragment fragment) {
        this.balanceFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With a balance of 0 or less, the button's state is never changed here.
        if (balanceFragment.balance > 0) {
            if (s.length() > 0) {
                balanceFragment.withdrawButton.setBackgroundResource(R.drawable.btn_loging);
                balanceFragment.withdrawButton.setClickable(true);
            } else {
                balanceFragment.withdrawButton.setBackgroundColor(balanceFragment.getResources()
                        .getColor(R.color.my_gray_fragment_background));
                balanceFragment.withdrawButton.setClickable(false);
            }
        }

        String temp = balanceFragment.amountEdit.getText().toString();

        if (temp == null || temp.length() == 0) {
            return;
        }

        if (temp.length() == 1) {
            if (temp.equals(".")) {
                // setText re-runs this watcher on "0.", and the cursor is then moved to the end so
                // typing continues after the dot.
                balanceFragment.amountEdit.setText("0.");
                Editable amountEditContent = balanceFragment.amountEdit.getText();
                Selection.setSelection(amountEditContent,
                        amountEditContent.length());
            }
        } else if (!DistanceFormatter.isValidAmount(temp)) {
            // Deleting from the Editable re-enters afterTextChanged, so the newly typed last
            // character is dropped and the shorter text is checked again.
            s.delete(temp.length() - 1,
                    temp.length());
        }
    }
}
