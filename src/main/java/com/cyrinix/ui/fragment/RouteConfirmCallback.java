/*
 * Confirmation dialog for deleting a route. Confirming closes the dialog, shows the progress
 * helper and starts a DeleteRouteTask kept on the fragment; cancelling only closes the dialog.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class RouteConfirmCallback extends NoticeDialog {
    final RouteFragment fragment;

    RouteConfirmCallback(RouteFragment fragment, Context context, String message, String sureText, String cancelText) {
        super(context, message, sureText, cancelText);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.deleteRouteDialog.dismiss();
        // Shown only if not already visible; DeleteRouteTask dismisses it when the response
        // arrives.
        if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
            fragment.activityHelper.show();
        }
        fragment.deleteRouteTask = new DeleteRouteTask(fragment);
        fragment.deleteRouteTask.startTask(new Object[0]);
    }

    @Override
    public void onCancel() {
        fragment.deleteRouteDialog.dismiss();
    }
}
