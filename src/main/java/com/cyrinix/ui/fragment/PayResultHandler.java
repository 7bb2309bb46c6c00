/*
 * Turns the raw Alipay result posted by AlipayPayRunnable (what = 1) into feedback on the
 * add-balance screen. On status 9000 it stores the requested amount from argBundle in havaAddNum
 * and opens UserWalletFragment. Status 8000 and every other status only show a toast and leave
 * havaAddNum unchanged.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennotro.yzh.security.PayResult;

class PayResultHandler extends Handler{

	private final SelectAddBalanceWayFragment selectAddBalanceWayFragment;
	
	PayResultHandler(SelectAddBalanceWayFragment selectAddBalanceWayFragment){
		this.selectAddBalanceWayFragment = selectAddBalanceWayFragment;
	}
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {// 支付宝支付结果
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(selectAddBalanceWayFragment.activityContext, "支付成功", Toast.LENGTH_SHORT).show();
				// If addBalanceNum is missing, 0 is stored.
				double addNum = selectAddBalanceWayFragment.argBundle.getDouble("addBalanceNum", 0);//查询金额
				selectAddBalanceWayFragment.app.havaAddNum = addNum;
				selectAddBalanceWayFragment.openActivity(UserWalletFragment.class, null);
				
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(selectAddBalanceWayFragment.activityContext, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败
					Toast.makeText(selectAddBalanceWayFragment.activityContext, "支付失败",
							Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		default:
			// Messages with any other what value are ignored.
			break;
		}
	}
}
