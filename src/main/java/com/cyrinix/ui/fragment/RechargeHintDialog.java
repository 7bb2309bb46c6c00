/*
 * Offers the same two actions as RechargeDialog but holds the fragment directly: confirm dismisses
 * fragment.tipDialog and opens SelectAddNumFragment, and cancel only dismisses it. Both buttons
 * dismiss whatever tipDialog holds, so this dialog has to be the one stored there.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeDialog;

class RechargeHintDialog extends NoticeDialog {
    final PayWayFragment fragment;

    RechargeHintDialog(PayWayFragment fragment, Context context, String content, String leftButton, String rightButton) {
        super(context, content, leftButton, rightButton);
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        this.fragment.tipDialog.dismiss();
        this.fragment.openActivity(SelectAddNumFragment.class, null);
    }

    @Override
    public void onCancel() {
        this.fragment.tipDialog.dismiss();
    }
}
