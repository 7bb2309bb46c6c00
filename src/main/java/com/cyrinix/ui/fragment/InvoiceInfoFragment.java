/*
 * Read-only invoice detail screen: initData takes the InvoiceInfoWithDetail stored under
 * "invoiceInfoWithDetail" in argBundle and writes one labelled line per field into the six text
 * views. createContentView must have run first, since initData writes into the views it finds.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;

/**
 * 发票详情
 */
public class InvoiceInfoFragment extends BaseActivity {
    private TextView titleText, contentText, amountText, statusText, timeText, contactText;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_invoice_info, null);
        titleText = (TextView) view.findViewById(R.id.tv_title_fragment_invoice_info);
        contentText = (TextView) view.findViewById(R.id.tv_content_fragment_invoice_info);
        amountText = (TextView) view.findViewById(R.id.tv_amount_fragment_invoice_info);
        statusText = (TextView) view.findViewById(R.id.tv_status_fragment_invoice_info);
        timeText = (TextView) view.findViewById(R.id.tv_time_fragment_invoice_info);
        contactText = (TextView) view.findViewById(R.id.tv_contact_fragment_invoice_info);
        return view;
    }

    @Override
    public void initData() {
        // Precondition: the opening screen puts this serializable into argBundle; every line below
        // reads from it.
        InvoiceInfoWithDetail info = (InvoiceInfoWithDetail) argBundle.getSerializable("invoiceInfoWithDetail");
        titleText.setText("发票抬头：" + info.getTitle());
        // A null content type or status prints the label with nothing after it instead of a
        // description.
        contentText.setText("发票内容：" + (info.getContentType() == null ? "" : info.getContentType().getDescription()));
        // 金额单位为分
        amountText.setText("开票金额：¥" + DistanceFormatter.format(info.getAmount() / 100.0));
        statusText.setText("状态：" + (info.getInvoiceStatus() == null ? "" : info.getInvoiceStatus().getDescription()));
        // The pattern gives year, month and day with Chinese unit characters, then a 24-hour time
        // without seconds.
        timeText.setText("申请时间：" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(info.getCreateTime()));
        // Name and mobile go on the first line, address and postal code on a second, each pair
        // joined by a space; a null part prints as "null" through string concatenation.
        contactText.setText("收件信息：" + info.getContactName() + " " + info.getContactMobile() + "\n"
                + info.getContactAddress() + " " + info.getContactPostalcode());
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "发票详情", 4, null);
        super.onResume();
    }
}
