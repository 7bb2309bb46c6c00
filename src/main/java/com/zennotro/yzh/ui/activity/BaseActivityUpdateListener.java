/*
 * Handles button presses from the update library's dialog by the status code the dialog passes in.
 */
package com.zennotro.yzh.ui.activity;

import com.umeng.update.UmengDialogButtonListener;

class BaseActivityUpdateListener implements UmengDialogButtonListener {
    final BaseActivity activity;

    BaseActivityUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        // Status 5 sets the app-wide update flag and sets the count to 1. Statuses 6 and 7 both
        // call exitToHome. Any other code is ignored.
        switch (status) {
            case 5:
                // 确定更新
                activity.app.wantToUpdateNewApk = true;
                activity.app.wantToUpdateNewApkCount = 1;
                break;
            case 6:
                // 取消更新
                activity.exitToHome();
                break;
            case 7:
                // 稍后提醒
                activity.exitToHome();
                break;
        }

    }
}
