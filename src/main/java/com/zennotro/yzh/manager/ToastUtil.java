package com.zennotro.yzh.manager;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 显示提示信息
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            提示内容
	 */
	public static void showToast(Context context, String msg) {
		// Short duration; must run on a thread with a Looper, usually the UI thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
