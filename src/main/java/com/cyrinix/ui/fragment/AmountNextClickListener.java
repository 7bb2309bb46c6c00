/*
 * Checks the typed amount when the next button is tapped. An amount above 0 and at most 30000
 * opens SelectAddBalanceWayFragment with that amount stored under addBalanceNum. Any other amount,
 * or an empty field, only shows a toast.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

class AmountNextClickListener implements View.OnClickListener {

    private final SelectAddNumFragment selectAddNumFragment;
    AmountNextClickListener(SelectAddNumFragment selectAddNumFragment){
        this.selectAddNumFragment = selectAddNumFragment;
    }

    @Override
    public void onClick(View v) {
        String numStr = selectAddNumFragment.numberEditText.getText().toString().trim();
        if (numStr != null && !"".equals(numStr)) {
            double goalNum = Double.parseDouble(numStr);
            // Bounds: 0 and negative amounts are rejected, 30000 itself passes, and 30000.01 is
            // over the limit.
            if (goalNum <= 0) {
                ToastUtil.showToast(selectAddNumFragment.activityContext, "输入金额错误");
            } else if(goalNum > 30000){
                ToastUtil.showToast(selectAddNumFragment.activityContext, "输入金额最大为30000");
            }else{
                Bundle bundle = new Bundle();
                // SubmitBalanceOrderTask, WechatPayOrderTask and PayResultHandler read this key
                // back from argBundle.
                bundle.putDouble("addBalanceNum", goalNum);
                selectAddNumFragment.openActivity(SelectAddBalanceWayFragment.class, bundle);
            }


        } else {
            ToastUtil.showToast(selectAddNumFragment.activityContext, "请输入金额");
        }
    }
}
