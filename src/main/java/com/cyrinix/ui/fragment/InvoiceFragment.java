/*
 * Invoice home screen with an amount view and two buttons: one opens the invoicing form, the other
 * the invoice history. Each time the screen resumes, it shows the progress helper and starts a new
 * InvoiceAmountTask. The invoicing button is refused with a toast while invoiceAmount is zero or
 * below. onDestroy cancels the last task that was started.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 发票：可开票金额、开发票、开票记录
 */
public class InvoiceFragment extends BaseActivity implements View.OnClickListener {
    TextView canOutInvoiceText;
    private TextView invoicingText, invoiceListText;
    /** 可开票金额（分） */
    int invoiceAmount;
    private InvoiceAmountTask amountTask;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_invoice, null);
        canOutInvoiceText = (TextView) view.findViewById(R.id.tv_can_out_invoice_fragment_invoice);
        invoicingText = (TextView) view.findViewById(R.id.tv_but_invoicing_fragment_invoice);
        invoiceListText = (TextView) view.findViewById(R.id.tv_but_invoice_list_fragment_invoice);
        return view;
    }

    @Override
    public void initData() {
        invoicingText.setOnClickListener(this);
        invoiceListText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so any click that is not the list button is the
        // invoicing button; with the field's default of 0 it only shows the toast.
        if (v == invoiceListText) {
            openActivity(InvoiceOrderFragment.class, null);
        } else if (invoiceAmount <= 0) {
            ToastUtil.showToast(activityContext, "暂无可开票金额");
        } else {
            openActivity(InvoicingFragment.class, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (amountTask != null) {
            amountTask.cancel(true);
            amountTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "发票", 4, null);
        // 开票后回到本页时可开票金额已变，每次都重新查询
        if (activityHelper != null && !activityHelper.isShowing()) {
            // The helper is shown only if it is not already showing, so repeated resumes do not
            // stack it.
            activityHelper.show();
        }
        amountTask = new InvoiceAmountTask(this);
        amountTask.startTask();
        super.onResume();
    }
}
