/*
 * Reacts to the buttons of the update library's dialog. Status 5 sets the app's wantToUpdateNewApk
 * flag and sets wantToUpdateNewApkCount to 1. Statuses 6 and 7 both call exitToHome, and any other
 * value is ignored.
 */
package com.cyrinix.ui.fragment;

import com.umeng.update.UmengDialogButtonListener;

/**
 * 更新监听
 */
class UpdateDialogButtonListener implements UmengDialogButtonListener {
    final MoreFragment fragment;

    UpdateDialogButtonListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                fragment.app.wantToUpdateNewApk = true;
                fragment.app.wantToUpdateNewApkCount = 1;
                break;
            case 6:
                fragment.exitToHome();
                break;
            case 7:
                fragment.exitToHome();
        }
    }
}
