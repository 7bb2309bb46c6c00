package com.cyrinix.ui.fragment;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final InvoicingFragment fragment;

    DismissPopupClickListener(InvoicingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closes the invoice content popup without changing the chosen content.
        fragment.popupWindow.dismiss();
    }
}
