package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.EditDialog;
import com.zennotro.yzh.manager.ToastUtil;

class RejectOrderDialog extends EditDialog {
    final RejectOrderClickListener listener;

    RejectOrderDialog(RejectOrderClickListener listener, Context context, String sureText, String cancelText) {
        super(context, sureText, cancelText);
        this.listener = listener;
    }

    @Override
    public void onSure() {
        // An empty reason keeps the dialog open and shows a toast asking for one; any non-empty
        // text closes it.
        if (!"".equals(listener.fragment.rejectDialog.getResult())) {
            listener.fragment.rejectDialog.dismiss();

            // The refuse request is sent only when both the order id and the coach id
            // are set; otherwise the dialog just closes.
            if (listener.fragment.orderId != null && listener.fragment.coachId != null) {
                if (!(listener.fragment.activityHelper == null || listener.fragment.activityHelper.isShowing())) {
                    listener.fragment.activityHelper.show();
                }

                // The task is kept on fragment.refuseOrderTask and receives the typed reason as its
                // argument.
                listener.fragment.refuseOrderTask = new CoachRefuseOrderTask(listener.fragment);
                listener.fragment.refuseOrderTask.startTask(listener.fragment.rejectDialog.getResult());
            }
        } else
            ToastUtil.showToast(listener.fragment.activityContext, "请输入拒单理由");
    }

    @Override
    public void onCancel() {
        listener.fragment.rejectDialog.dismiss();
    }
}
