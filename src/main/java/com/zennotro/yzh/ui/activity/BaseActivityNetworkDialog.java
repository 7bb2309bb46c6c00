/*
 * A two-button notice dialog for the no-network case. Both buttons first close the activity's
 * helper dialog if it exists and is showing, then dismiss noNetworkDialog. Only the cancel button
 * also opens the system airplane-mode settings screen.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.zennotro.yzh.manager.NoticeDialog;

class BaseActivityNetworkDialog extends NoticeDialog {
    final BaseActivity activity;

    BaseActivityNetworkDialog(BaseActivity activity, Context context, String content, String leftBtn,
                              String rightBtn) {
        super(context, content, leftBtn, rightBtn);
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The null and isShowing checks let this run whether or not the helper dialog was ever
        // created or shown.
        if (activity.activityHelper != null
                && activity.activityHelper.isShowing()) {
            activity.activityHelper.dismiss();
        }
        activity.noNetworkDialog.dismiss();
    }

    /**
     * 确定设置后跳转到设置界面
     */
    @Override
    public void onCancel() {
        if (activity.activityHelper != null
                && activity.activityHelper.isShowing()) {
            activity.activityHelper.dismiss();
        }
        activity.noNetworkDialog.dismiss();
        // 进入设置界面
        Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        // The settings screen is started from the owning activity, after both dialogs are closed.
        activity.startActivity(intent);
    }
}
