/*
 * Creates a balance top-up order on the server for the amount in argBundle and passes the returned
 * order id and price to startAlipayPay. The request carries the amount in fen and the stored
 * userId, sent with postWithAuth. On return the progress dialog activityHelper is dismissed if it
 * is showing. A null result, a missing body or an empty order id shows a busy toast. A non-zero
 * code goes to handleErrorCode with the server's err text, or the same fallback text. Every
 * failure path makes alipayLayout clickable again, while success leaves it as it is.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.balance.SubmitOrderBalanceRequest;
import com.zennotro.yzh.bean.balance.SubmitOrderResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class SubmitBalanceOrderTask extends BaseActivityNetworkTask{

	private final SelectAddBalanceWayFragment selectAddBalanceWayFragment;
	
	public SubmitBalanceOrderTask(SelectAddBalanceWayFragment selectAddBalanceWayFragment) {
		super(selectAddBalanceWayFragment);
		this.selectAddBalanceWayFragment = selectAddBalanceWayFragment;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// A missing amount defaults to 0 and is sent as 0.
		double addNum = selectAddBalanceWayFragment.argBundle.getDouble("addBalanceNum", 0);//查询金额
		SubmitOrderBalanceRequest req = new SubmitOrderBalanceRequest();
		// Amount is sent in cents, rounded to the fen: 0.29 yuan becomes 29.
		req.setAmount((int)Math.round(addNum*100));
		UserInfoPreferences userInfoPreferences=new UserInfoPreferences(selectAddBalanceWayFragment.getApplicationContext());
		req.setUserId(userInfoPreferences.getString("userId",""));
		return ZpmsApi.postWithAuth(req,SubmitOrderResponse.class,
				((MyApplication) selectAddBalanceWayFragment.getApplicationContext()).URL_SUBMIT_BANLANCE, selectAddBalanceWayFragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		if (selectAddBalanceWayFragment.activityHelper != null && selectAddBalanceWayFragment.activityHelper.isShowing()) {
			selectAddBalanceWayFragment.activityHelper.dismiss();
		}
		
		ZpmsResponseMessage resMsg = (ZpmsResponseMessage) result;
		if(resMsg ==null){
			// 没有获取到数据，抱歉开小差，请稍后再试
			ToastUtil.showToast(selectAddBalanceWayFragment.activityContext, "服务器繁忙");
			selectAddBalanceWayFragment.alipayLayout.setClickable(true);
			return;
		}
		int code = resMsg.getCode();
		SubmitOrderResponse	response = (SubmitOrderResponse) resMsg.getBizData();
		if(code==0){
			if(response == null){
				// 没有获取到数据，抱歉开小差，请稍后再试
				ToastUtil.showToast(selectAddBalanceWayFragment.activityContext, "服务器繁忙");
				selectAddBalanceWayFragment.alipayLayout.setClickable(true);
				return;
			}
			String orderId = response.getOrderId();
			// The price reaches startAlipayPay as a string made by double concatenation: 12.5
			// becomes "12.5" and 10 becomes "10.0".
			double punitSalesPriceYuan = response.getSalesPriceYuan();//单价(元)
			if(StringUtils.isEmpty(orderId)){
				// 没有获取到数据，抱歉开小差，请稍后再试
				ToastUtil.showToast(selectAddBalanceWayFragment.activityContext, "服务器繁忙");
				selectAddBalanceWayFragment.alipayLayout.setClickable(true);
				return;
			}else{
				selectAddBalanceWayFragment.startAlipayPay(orderId, punitSalesPriceYuan+"");//调起支付宝下单接口
			}
			
		}else{
			// The error text falls back to the busy message when err is empty.
			selectAddBalanceWayFragment.alipayLayout.setClickable(true);
			selectAddBalanceWayFragment.handleErrorCode(code, StringUtils.isEmpty(resMsg.getErr()) ? "服务器繁忙" : resMsg.getErr());
		}
		
	}
	
}
