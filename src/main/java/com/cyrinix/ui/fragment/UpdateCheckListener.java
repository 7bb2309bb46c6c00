/*
 * Receives the result of the update library's check for the MoreFragment screen. It acts only
 * while MoreFragment is still the current activity class, so a result that arrives after the user
 * has left touches no views. Otherwise it closes the progress indicator and makes the version row
 * clickable again before reacting to the status.
 */
package com.cyrinix.ui.fragment;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.ToastUtil;

/**
 * 版本更新检查
 */
class UpdateCheckListener implements UmengUpdateListener {
    final MoreFragment fragment;

    UpdateCheckListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // app is filled lazily here, so the class comparison below cannot hit a null field.
        if (fragment.app == null) {
            fragment.app = (MyApplication) fragment.getApplication();
        }
        if (fragment.app.currActivityClzz == MoreFragment.class) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            fragment.versionLayout.setClickable(true);
            // Status 1 shows the latest-version dialog and status 3 shows a check-your-network
            // toast; any other status only gets the cleanup above.
            if (updateStatus == 1) {
                fragment.showLatestVersionDialog();
            } else if (updateStatus == 3) {
                ToastUtil.showToast(fragment.activityContext, "请检查您的网络状况");
            }
        }
    }
}
