/*
 * Login prompt shown when a user who is not logged in taps the swipe action. Confirming dismisses
 * it through the listener's loginDialog field, stores SearchCoachFragment in the application's
 * currToLoginActivityClzz and opens the login screen; cancelling only dismisses it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class LoginPromptDialog extends NoticeDialog {
    final CoachMenuItemClickListener parent;

    LoginPromptDialog(CoachMenuItemClickListener parent, Context activityContext,
                      String message, String sure, String cancel) {
        super(activityContext, message, sure, cancel);
        this.parent = parent;
    }

    @Override
    public void onSure(){
        // parent.loginDialog is this dialog, assigned by CoachMenuItemClickListener before show().
        parent.loginDialog.dismiss();
        parent.fragment.app.currToLoginActivityClzz = SearchCoachFragment.class;
        parent.fragment.openActivity(UserLogingFragment.class, null);
    }

    @Override
    public void onCancel(){
        parent.loginDialog.dismiss();
    }
}
