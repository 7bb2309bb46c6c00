/*
 * Handles the update dialog's buttons. Status 5 sets wantToUpdateNewApk with a count of 1,
 * statuses 6 and 7 both call exitToHome, and any other status is ignored.
 */
package com.zennotro.yzh.ui.activity;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
	final MainActivity activity;

	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
			// update now
			case 5:
				activity.app.wantToUpdateNewApk = true;
				activity.app.wantToUpdateNewApkCount = 1;
				break;
			// ignore this version
			case 6:
				activity.exitToHome();
				break;
			// not now
			case 7:
				activity.exitToHome();
				break;
			default:
				break;
		}
	}
}
