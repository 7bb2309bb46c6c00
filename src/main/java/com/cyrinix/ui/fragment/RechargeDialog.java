/*
 * Asks the user to recharge when balance payment exceeds the wallet balance. Confirm dismisses
 * fragment.tipDialog and opens SelectAddNumFragment, and cancel only dismisses it. The dialog
 * reaches the fragment through the PayWayClickListener that created it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class RechargeDialog extends NoticeDialog {
    final PayWayClickListener clickListener;

    RechargeDialog(PayWayClickListener clickListener, Context context, String content, String leftButton, String rightButton) {
        super(context, content, leftButton, rightButton);
        this.clickListener = clickListener;
    }

    @Override
    public void onSure() {
        this.clickListener.fragment.tipDialog.dismiss();
        this.clickListener.fragment.openActivity(SelectAddNumFragment.class, null);
    }

    @Override
    public void onCancel() {
        this.clickListener.fragment.tipDialog.dismiss();
    }
}
