/*
 * Opens the invoice detail screen for a tapped invoice row, passing the InvoiceInfoWithDetail as a
 * serializable under the key "invoiceInfoWithDetail".
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;

class InvoiceOrderItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceOrderFragment fragment;

    InvoiceOrderItemClickListener(InvoiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size, such as rows beyond the invoice data, are ignored,
        // and a null entry opens nothing.
        if (position < this.fragment.invoiceList.size()) {
            InvoiceInfoWithDetail invoiceInfoWithDetail = (InvoiceInfoWithDetail) this.fragment.invoiceList.get(position);
            if (invoiceInfoWithDetail != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("invoiceInfoWithDetail", invoiceInfoWithDetail);
                this.fragment.openActivity(InvoiceInfoFragment.class, bundle);
            }
        }
    }
}
