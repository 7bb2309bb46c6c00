/*
 * Runs one Alipay payment for a prepared order string. It then posts the SDK's raw result string
 * to SelectAddBalanceWayFragment's payHandler as a message with what = 1, which is the case
 * PayResultHandler handles.
 */
package com.cyrinix.ui.fragment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable{

	private final SelectAddBalanceWayFragment selectAddBalanceWayFragment;
	final String payInfo;
	
	AlipayPayRunnable(SelectAddBalanceWayFragment selectAddBalanceWayFragment,String payInfo){
		this.selectAddBalanceWayFragment = selectAddBalanceWayFragment;
		this.payInfo = payInfo;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(selectAddBalanceWayFragment);
		// 调用支付接口
		String result = alipay.pay(payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		selectAddBalanceWayFragment.payHandler.sendMessage(msg);
		
	}
	
}
