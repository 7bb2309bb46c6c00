/*
 * Dialog in the CustomProgressDialog style showing the attention_dialog_nobg layout, which a touch
 * outside the window does not dismiss.
 */
package com.zennotro.yzh.manager;

import android.app.Dialog;
import android.content.Context;

import cn.evradex.yn1001.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.attention_dialog_nobg);
		setCanceledOnTouchOutside(false);
	}
}
