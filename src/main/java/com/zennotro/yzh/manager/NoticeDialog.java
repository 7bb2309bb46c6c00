/*
 * Shows a fixed message with a confirm button and a cancel button, and passes each click to the
 * subclass's onSure or onCancel through small listener classes. All views are looked up and wired
 * in the constructor. showSureOnly may be called afterwards to hide the cancel button. Touches
 * outside the window do not close it, and the listeners never dismiss it, so closing is left to
 * the subclass.
 */
package com.zennotro.yzh.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

public abstract class NoticeDialog extends Dialog {

	private TextView messageText;
	private TextView sureText;
	private TextView cancelText;

	public abstract void onSure();

	public abstract void onCancel();

	public NoticeDialog(Context context, String message,String sureText, String cancelText) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.view_notice_alert_dialog);
		messageText = (TextView) findViewById(R.id.tv_notice_view_notice_alert_dialog);	
		this.sureText = (TextView) findViewById(R.id.tv_but_sure_view_notice_alert_dialog);
		this.cancelText = (TextView) findViewById(R.id.tv_but_cancle_view_notice_alert_dialog);
		
		this.setCanceledOnTouchOutside(false);

		// Both labels must be given for either to change; if one is null, the layout's texts
		// remain.
		if (sureText != null && cancelText != null) {
			this.sureText.setText(sureText);
			this.cancelText.setText(cancelText);
		}
		
		messageText.setText(message);

		this.sureText.setOnClickListener(new NoticeDialogSureListener(NoticeDialog.this));
		this.cancelText.setOnClickListener(new NoticeDialogCancelListener(NoticeDialog.this));
	}

	public void showSureOnly(){
		sureText.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.GONE);
	}
}
