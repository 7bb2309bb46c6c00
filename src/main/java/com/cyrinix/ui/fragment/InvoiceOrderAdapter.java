/*
 * Binds each invoice in the owning fragment's invoiceList to a row showing its title, creation
 * date, amount and status. Rows are recycled: a new row is inflated only when convertView is null.
 * Its TextViews are cached in an InvoiceOrderViewHolder stored as the row's tag, so reused rows
 * skip the lookups.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

class InvoiceOrderAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row most recently bound; it is reassigned on every getView call.
     */
    InvoiceOrderViewHolder holder = null;
    final InvoiceOrderFragment fragment;

    InvoiceOrderAdapter(InvoiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is read from the fragment's list on each call, so invoiceList must be set
        // before this adapter is attached; the list task sets it first.
        return this.fragment.invoiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceInfoWithDetail invoiceInfoWithDetail = (InvoiceInfoWithDetail) this.fragment.invoiceList.get(position);
        if (convertView == null) {
            convertView = View.inflate(this.fragment.activityContext, R.layout.invoice_order_itme, null);
            this.holder = new InvoiceOrderViewHolder(this.fragment);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.invoice_order_name);
            this.holder.dateView = (TextView) convertView.findViewById(R.id.invoice_order_date);
            this.holder.priceView = (TextView) convertView.findViewById(R.id.invoice_order_price);
            this.holder.statusView = (TextView) convertView.findViewById(R.id.invoice_order_status);
            convertView.setTag(this.holder);
        } else {
            this.holder = (InvoiceOrderViewHolder) convertView.getTag();
        }
        this.holder.nameView.setText(invoiceInfoWithDetail.getTitle());
        Date date = invoiceInfoWithDetail.getCreateTime();
        // The pattern writes a zero-padded month and day; for example, month 3 and day 5 become 03
        // and 05.
        String dateString = new SimpleDateFormat("yyyy年MM月dd日").format(date);
        this.holder.dateView.setText(dateString);
        // amount is in cents
        String price = "¥" + DistanceFormatter.format(((double) invoiceInfoWithDetail.getAmount()) / 100.0d);
        this.holder.priceView.setText(price);
        this.holder.statusView.setText("状态：" + invoiceInfoWithDetail.getInvoiceStatus().getDescription());
        return convertView;
    }
}
