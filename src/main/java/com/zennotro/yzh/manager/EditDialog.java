/*
 * Shows a dialog with one text field and two buttons, and leaves the actions to subclasses through
 * onSure and onCancel. The constructor attaches one listener per button. The sure listener stores
 * the trimmed input before calling onSure. Neither listener dismisses the dialog.
 */
package com.zennotro.yzh.manager;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import cn.evradex.yn1001.R;

public abstract class EditDialog extends Dialog {

	private TextView sureText;
	private TextView cancelText;
	EditText inputView;
	
	/**
	 * Stays null until the sure button is first pressed; read it through getResult.
	 */
	String result;

	public abstract void onSure();

	public abstract void onCancel();

	public String getResult(){
		return result;
	}

	public EditDialog(Context context, String sureText, String cancelText) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.view_edit_dialog);
		
		inputView = (EditText) findViewById(R.id.tv_notice_view_notice_alert_dialog);
		
		this.sureText = (TextView) findViewById(R.id.tv_but_sure_view_notice_alert_dialog);
		this.cancelText = (TextView) findViewById(R.id.tv_but_cancle_view_notice_alert_dialog);

		// Labels are replaced only when both are given; otherwise the layout's own texts stay.
		if (sureText != null && cancelText != null) {
			this.sureText.setText(sureText);
			this.cancelText.setText(cancelText);
		}


		this.sureText.setOnClickListener(new EditDialogSureListener(EditDialog.this));
		this.cancelText.setOnClickListener(new EditDialogCancelListener(EditDialog.this));
	}
}
