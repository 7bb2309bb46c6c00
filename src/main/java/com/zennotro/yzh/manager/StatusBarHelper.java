/*
 * Each call creates a new LoadingDialogHelper for the activity, enables it and shows it with the
 * value given.
 */
package com.zennotro.yzh.manager;

import android.app.Activity;

import com.zennotro.yzh.util.dialog.LoadingDialogHelper;

/**
 * 状态栏帮助类
 */
public class StatusBarHelper {
	
	private Activity activity;
	
	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarBackground(int t) {
		LoadingDialogHelper loading = new LoadingDialogHelper(activity);
		loading.setEnabled(true);
		loading.show(t);
	}

}
