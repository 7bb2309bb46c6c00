/*
 * Confirmation dialog for deleting the coach profile. Confirm closes the dialog, shows the
 * progress helper if it exists and is not already showing, then starts DeleteCoachTask2, whose
 * completion hides that progress again. Cancel just closes the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class DeleteCoachConfirmDialog extends NoticeDialog {
    final CoachYogaFragment fragment;

    DeleteCoachConfirmDialog(CoachYogaFragment fragment, Context context, String message, String positive, String negative) {
        super(context, message, positive, negative);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.deleteDialog.dismiss();
        if (this.fragment.activityHelper != null && !this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.show();
        }
        new DeleteCoachTask2(this.fragment).startTask(new Object[0]);
    }

    @Override
    public void onCancel() {
        this.fragment.deleteDialog.dismiss();
    }
}
