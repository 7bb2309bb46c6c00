/*
 * Checks the typed withdrawal amount on click and, if it passes, opens SelectOutBalanceWayFragment
 * with the amount in hundredths under "outNum". An empty field, an amount under 300, and an amount
 * above the displayed withdrawable balance each show a toast and stop there.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

class OutBalanceWithdrawClickListener implements View.OnClickListener {

    final OutBalanceFragment balanceFragment;

    OutBalanceWithdrawClickListener(OutBalanceFragment fragment) {
        this.balanceFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String inputAmount = balanceFragment.amountEdit.getText().toString().trim();
        if (StringUtils.isEmpty(inputAmount)) {
            ToastUtil.showToast(balanceFragment.activityContext, "请填写提现金额");
            return;
        }

        float amount = Float.parseFloat(inputAmount);
        if (amount < 300) {
            ToastUtil.showToast(balanceFragment.activityContext, "单次提现金额应不低于300元");
            return;
        }
        String canWithdraw = balanceFragment.canWithdrawText.getText().toString().trim();
        // The withdrawable amount is parsed from the displayed text after its first character,
        // which UserBalanceLoadTask writes as "¥".
        float perCanWithdraw = Float.parseFloat(canWithdraw.substring(1, canWithdraw.length()));
        if (!StringUtils.isEmpty(canWithdraw)) {
            if (amount > perCanWithdraw) {
                ToastUtil.showToast(balanceFragment.activityContext, "可提现金额不足");
            } else {
                // The amount is scaled to hundredths through BigDecimal and truncated to int; for
                // example, 300.5 becomes 30050.
                float outNum = new BigDecimal(amount).multiply(new BigDecimal(100)).floatValue();
                Bundle bundle = new Bundle();
                bundle.putInt("outNum", (int) outNum);
                balanceFragment.openActivity(SelectOutBalanceWayFragment.class, bundle);
            }
        }
    }
}
