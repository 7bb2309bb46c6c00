/*
 * Builds a confirmation dialog that shows a bank card number, an account holder name and a bank
 * name, and lets the user confirm or cancel. The constructor fills the layout and wires both
 * buttons to listener objects. Those listeners call back into the abstract onSureClicked and
 * onCancelClicked, so each concrete subclass decides what confirming and cancelling do.
 */
package com.cyrinix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.evradex.yn1001.R;

abstract class BankInfoConfirmDialog extends Dialog {
	
	SelectOutBalanceWayFragment fragment;
	
    private TextView sureButton;

    private TextView cancelButton;

    public BankInfoConfirmDialog(final SelectOutBalanceWayFragment fragment,Context context,String bankid,String bankusername,String bankname,String sure,String cancle) {
    	
    	super(context, R.style.MyDialog);
    	this.fragment=fragment;
    	setContentView(R.layout.view_notice_check_bank_info_alert_dialog);
    	TextView tv_bankid=(TextView)findViewById(R.id.tv_bankid_notice_view_notice_check_bank_info_alert_dialog);
    	TextView tv_bankusername=(TextView)findViewById(R.id.tv_bank_username_notice_view_notice_check_bank_info_alert_dialog);
    	TextView tv_bankname=(TextView)findViewById(R.id.tv_bankname_notice_view_notice_check_bank_info_alert_dialog);
    	tv_bankid.setText(bankid);
    	tv_bankusername.setText(bankusername);
    	tv_bankname.setText(bankname);
        sureButton = (TextView)findViewById(R.id.tv_but_sure_view_notice_check_bank_info_alert_dialog);
        cancelButton = (TextView)findViewById(R.id.tv_but_cancle_view_notice_check_bank_info_alert_dialog);
        // Both button labels are replaced only when sure and cancle are both non-null. If either
        // is null, both buttons keep the layout's own text.
        if(sure!=null&&cancle!=null){
        sureButton.setText(sure);
        cancelButton.setText(cancle);
        }
        sureButton.setOnClickListener(new DialogSureClickListener(this,fragment));
        cancelButton.setOnClickListener(new DialogCancelClickListener(this,fragment));
    }

    public abstract void onSureClicked();
    public abstract void onCancelClicked();
}
