/*
 * Delete confirmation dialog. Confirming shows the progress helper and starts DeleteCoachTask.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class DeleteCoachCallback extends NoticeDialog {
    final CoachCarFragment fragment;

    DeleteCoachCallback(CoachCarFragment fragment, Context context, String title, String message, String confirmText) {
        super(context, title, message, confirmText);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.deleteDialog.dismiss();
        // The helper is shown only if it exists and is not already visible.
        // DeleteCoachTask.onPostExecute closes it.
        if(this.fragment.activityHelper != null && !this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.show();
        }

        (new DeleteCoachTask(this.fragment)).startTask(new Object[0]);
    }

    @Override
    public void onCancel() {
        this.fragment.deleteDialog.dismiss();
    }
}
