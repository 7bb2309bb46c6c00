/*
 * Background task that builds a save-invoice request from the InvoicingFragment's inputs, posts it
 * with authentication through ZpmsApi and reports the outcome on the UI side. On success it stores
 * the submitted form in preferences and shows an InvoiceNoticeDialog. On a null response it shows
 * the busy message; on other codes it passes the code and message to the fragment's
 * handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.invoice.InvoiceContentTypeEnum;
import com.zennotro.yzh.bean.invoice.InvoiceInfo;
import com.zennotro.yzh.bean.invoice.InvoiceTitleTypeEnum;
import com.zennotro.yzh.bean.invoice.InvoiceTypeEnum;
import com.zennotro.yzh.bean.invoice.SaveUserInvoiceRequest;
import com.zennotro.yzh.bean.invoice.SaveUserInvoiceResponse;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class SubmitInvoiceTask extends BaseActivityNetworkTask {
    /**
     * Set in onPostExecute before the notice is shown; InvoiceNoticeDialog dismisses itself
     * through this field.
     */
    NoticeDialog dialog;
    final InvoicingFragment fragment;

    public SubmitInvoiceTask(InvoicingFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        SaveUserInvoiceRequest saveUserInvoiceRequest = new SaveUserInvoiceRequest();
        // The userId comes from UserInfoPreferences and defaults to an empty string when none is
        // saved.
        saveUserInvoiceRequest.setUserId(new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", ""));
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        invoiceInfo.setType(InvoiceTypeEnum.NORMAL);
        // 金额由元转为分
        invoiceInfo.setAmount((int) Math.round(Double.parseDouble(fragment.moneyInput.getText().toString().trim()) * 100.0d));
        String content = fragment.contentText.getText().toString().trim();
        // Only the three exact trimmed labels below map to a content type. Any other text,
        // including an empty field, is sent as UNSET.
        InvoiceContentTypeEnum invoiceContentTypeEnum = InvoiceContentTypeEnum.UNSET;
        if (content.equals("服务费")) {
            invoiceContentTypeEnum = InvoiceContentTypeEnum.SERVICE;
        } else if (content.equals("咨询费")) {
            invoiceContentTypeEnum = InvoiceContentTypeEnum.CONSULTANT;
        } else if (content.equals("信息服务费")) {
            invoiceContentTypeEnum = InvoiceContentTypeEnum.INFORMATION_SERVICE;
        }
        invoiceInfo.setContentType(invoiceContentTypeEnum);
        invoiceInfo.setTitle(fragment.nameInput.getText().toString().trim());
        // The title type is fixed to individual, and the invoice type was fixed to NORMAL above,
        // regardless of input.
        invoiceInfo.setTitleType(InvoiceTitleTypeEnum.INDIVIDUAL);
        invoiceInfo.setContactName(fragment.addresseeInput.getText().toString().trim());
        invoiceInfo.setContactMobile(fragment.phoneInput.getText().toString().trim());
        invoiceInfo.setContactAddress(fragment.addressInput.getText().toString().trim());
        invoiceInfo.setContactPostalcode(fragment.postcodeInput.getText().toString().trim());
        saveUserInvoiceRequest.setInvoiceInfo(invoiceInfo);
        return ZpmsApi.postWithAuth(saveUserInvoiceRequest, SaveUserInvoiceResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_INVOICE, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage) obj;
        // The progress indicator is closed first, so it disappears on every outcome, including a
        // null response.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        // A null result is treated as a failed call and reported with the generic busy message.
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
            return;
        }
        int code = zpmsResponseMessage.getCode();
        if (code == 0) {
            // Saves the seven trimmed fields as one comma-joined string, in this order: amount,
            // content, name, addressee, phone, address, postcode.
            fragment.userPrefs.edit().putString("invoiceInfo", fragment.moneyInput.getText().toString().trim() + "," + fragment.contentText.getText().toString().trim() + "," + fragment.nameInput.getText().toString().trim() + "," + fragment.addresseeInput.getText().toString().trim() + "," + fragment.phoneInput.getText().toString().trim() + "," + fragment.addressInput.getText().toString().trim() + "," + fragment.postcodeInput.getText().toString().trim()).commit();
            // The notice is stored in dialog before it is shown, because its buttons dismiss it
            // through that field.
            dialog = new InvoiceNoticeDialog(this, fragment.activityContext, "我们已收到您的开票需求，会按开票内容向您邮寄发票，发票将在3-7个工作日寄出", "确定", "取消");
            dialog.showSureOnly();
            dialog.show();
            return;
        }
        // A null or empty err from the server falls back to the busy message before it is passed
        // with the code to handleErrorCode.
        String err = "服务器繁忙";
        if (!StringUtils.isEmpty(zpmsResponseMessage.getErr())) {
            err = zpmsResponseMessage.getErr();
        }
        fragment.handleErrorCode(code, err);
    }
}
