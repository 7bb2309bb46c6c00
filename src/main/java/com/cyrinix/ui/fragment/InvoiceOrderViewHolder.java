package com.cyrinix.ui.fragment;

import android.widget.TextView;

/**
 * Holds the views of one invoice order row.
 */
class InvoiceOrderViewHolder {
    final InvoiceOrderFragment fragment;

    InvoiceOrderViewHolder(InvoiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    TextView nameView, statusView, dateView, priceView;
}
