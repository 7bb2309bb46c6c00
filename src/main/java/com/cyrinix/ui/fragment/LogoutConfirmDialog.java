/*
 * Logout confirmation for MoreFragment, closed through the fragment's logoutDialog field.
 * Confirming clears the user data and sets havaNotShowMsgNum to 0, needBackToRefresh to 6 and
 * currToLoginActivityClzz to MyFragmentYn.class. It then opens UserLogingFragment and finishes the
 * current screen. Cancelling only dismisses the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

/**
 * 退出dialog
 */
class LogoutConfirmDialog extends NoticeDialog {
    final MoreFragment fragment;

    LogoutConfirmDialog(MoreFragment fragment, Context context, String msg, String okButtonLabel, String cancelButtonLabel) {
        super(context, msg, okButtonLabel, cancelButtonLabel);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.logoutDialog.dismiss();
        fragment.clearUserData();
        fragment.app.havaNotShowMsgNum = 0;
        fragment.app.needBackToRefresh = 6;
        fragment.app.currToLoginActivityClzz = MyFragmentYn.class;
        // The app-wide fields above are set before UserLogingFragment is opened, and finish comes
        // last, after the login screen has been requested.
        fragment.openActivity(UserLogingFragment.class, null);
        fragment.finish();
    }

    @Override
    public void onCancel() {
        fragment.logoutDialog.dismiss();
    }
}
