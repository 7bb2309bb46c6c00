/*
 * Holds the two text views of one address row so PoiAddressAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.zennotro.yzh.ui.activity;

import android.widget.TextView;

class AddressItemHolder {

    final InputSearMapAddreNoticeActivity activity;
    public TextView addressText;
    public TextView detailAddressText;

    AddressItemHolder(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        this.activity = inputsearmapaddrenoticeactivity;
    }
}
