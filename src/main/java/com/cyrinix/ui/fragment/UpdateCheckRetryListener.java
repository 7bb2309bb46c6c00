/*
 * Handles an update-check result for MoreFragment in the same way as UpdateCheckListener. While
 * MoreFragment is the current activity class, it closes the progress indicator, re-enables the
 * version row and then reacts to the status. Results that arrive after the screen has changed are
 * ignored.
 */
package com.cyrinix.ui.fragment;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.ToastUtil;

class UpdateCheckRetryListener implements UmengUpdateListener {
    final MoreFragment fragment;

    UpdateCheckRetryListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // app is loaded from getApplication when still null, so the currActivityClzz check below
        // can run.
        if (fragment.app == null) {
            fragment.app = (MyApplication) fragment.getApplication();
        }
        if (fragment.app.currActivityClzz == MoreFragment.class) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            fragment.versionLayout.setClickable(true);
            // Status 1 leads to showLatestVersionDialog and status 3 to a network toast; other
            // statuses end after the cleanup above.
            if (updateStatus == 1) {
                fragment.showLatestVersionDialog();
            } else if (updateStatus == 3) {
                ToastUtil.showToast(fragment.activityContext, "请检查您的网络状况");
            }
        }
    }
}
