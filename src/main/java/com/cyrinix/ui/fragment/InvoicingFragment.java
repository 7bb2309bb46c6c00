/*
 * Invoice request form covering money, invoice content, title name, addressee, phone, address and
 * postcode. initData refills the form from the comma-joined "invoiceInfo" entry of the "userInfo"
 * preferences when that entry has the right shape. Tapping the content field opens a bottom popup
 * of fee types. Submit checks the fields, then shows the progress helper and starts a
 * SubmitInvoiceTask. onDestroy closes a showing popup and cancels the last submit task.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

/**
 * 开发票：金额、发票内容、抬头、收件信息
 */
public class InvoicingFragment extends BaseActivity implements View.OnClickListener {
    EditText moneyInput, nameInput, addresseeInput, phoneInput, addressInput, postcodeInput;
    TextView contentText;
    private Button submitButton;
    PopupWindow popupWindow;
    String invoiceContent;
    SharedPreferences userPrefs;
    private SubmitInvoiceTask submitTask;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_invoicing, null);
        moneyInput = (EditText) view.findViewById(R.id.et_money_fragment_invoicing);
        contentText = (TextView) view.findViewById(R.id.tv_content_fragment_invoicing);
        nameInput = (EditText) view.findViewById(R.id.et_name_fragment_invoicing);
        addresseeInput = (EditText) view.findViewById(R.id.et_addressee_fragment_invoicing);
        phoneInput = (EditText) view.findViewById(R.id.et_phone_fragment_invoicing);
        addressInput = (EditText) view.findViewById(R.id.et_address_fragment_invoicing);
        postcodeInput = (EditText) view.findViewById(R.id.et_postcode_fragment_invoicing);
        submitButton = (Button) view.findViewById(R.id.but_submit_fragment_invoicing);
        return view;
    }

    @Override
    public void initData() {
        userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // 上次开票成功时保存的信息，按输入顺序以逗号分隔
        String[] saved = userPrefs.getString("invoiceInfo", "").split(",", -1);
        // The array order must match the saved string: money, content, name, addressee, phone,
        // address, postcode.
        TextView[] fields = { moneyInput, contentText, nameInput, addresseeInput, phoneInput, addressInput, postcodeInput };
        // Restores only when there are exactly seven parts. split with limit -1 keeps trailing
        // empty parts, so "100,,,,,," still yields seven. A missing entry yields a single part and
        // restores nothing.
        if (saved.length == fields.length) {
            for (int i = 0; i < fields.length; i++) {
                fields[i].setText(saved[i]);
            }
        }
        contentText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the content field only opens the fee popup; none of the checks below run for it.
        if (v == contentText) {
            showContentPopup();
            return;
        }
        // Postcode is left out of this list, so it is the only optional field; input made only of
        // whitespace counts as empty.
        TextView[] fields = { moneyInput, contentText, nameInput, addresseeInput, phoneInput, addressInput };
        for (TextView field : fields) {
            if (field.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(activityContext, "请填写完整的开票信息");
                return;
            }
        }
        // Reached only once every required field is filled, so the amount check never sees empty
        // text.
        if (!DistanceFormatter.isValidAmount(moneyInput.getText().toString().trim())) {
            ToastUtil.showToast(activityContext, "请填写正确的开票金额");
            return;
        }
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        // The task is kept in submitTask so onDestroy can cancel it; a second tap replaces the
        // reference with a new task.
        submitTask = new SubmitInvoiceTask(this);
        submitTask.startTask();
    }

    /**
     * 发票内容：服务费、咨询费、信息服务费
     */
    private void showContentPopup() {
        // Each of the three fee rows gets its own listener holding this screen, and the cancel row
        // gets a dismiss listener.
        View root = View.inflate(activityContext, R.layout.pupop_window_invoice_content, null);
        root.findViewById(R.id.tv_but_service_pupop_window_invoice_content).setOnClickListener(new ServiceFeeSelectListener(this));
        root.findViewById(R.id.tv_but_consult_pupop_window_invoice_content).setOnClickListener(new ConsultFeeClickListener(this));
        root.findViewById(R.id.tv_but_info_service_pupop_window_invoice_content).setOnClickListener(new InfoServiceFeeClickListener(this));
        root.findViewById(R.id.tv_but_cancle_pupop_window_invoice_content).setOnClickListener(new DismissPopupClickListener(this));
        // Full screen width, with height taken from the popup layout's content.
        popupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the layout's own background shows; focusable lets
        // the popup take key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // contentText is passed only to reach its window; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        popupWindow.showAtLocation(contentText, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen goes away so the popup is not left attached to a closing
        // window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "开发票", 4, null);
        super.onResume();
    }
}
