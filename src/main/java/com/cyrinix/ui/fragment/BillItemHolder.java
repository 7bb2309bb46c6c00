/*
 * Holds the six TextViews of one balance-bill row, kept as the row's view tag so recycled rows
 * skip lookups.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

class BillItemHolder {
    final BillListOFBalanceFragment fragment;

    BillItemHolder(BillListOFBalanceFragment fragment) {
        this.fragment = fragment;
    }

    TextView typeView;
    TextView timeView;

    TextView balanceView;
    TextView amountView;
    TextView coachNameView;
    TextView coachContactView;
}
