/*
 * Caches the address text view of one list row for an InputAddressNoticeActivity list, so a
 * recycled row needs no new lookup.
 */
package com.zennotro.yzh.ui.activity;

import android.widget.TextView;

class ItemHolder {
    final InputAddressNoticeActivity activity;
    public TextView addressText;

    ItemHolder(InputAddressNoticeActivity inputaddressnoticeactivity) {
        this.activity = inputaddressnoticeactivity;
    }
}
