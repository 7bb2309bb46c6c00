/*
 * Asks the server for WeChat Pay parameters for the top-up amount in argBundle and passes them to
 * sendWxPayRequest. The request holds the app name as body, the amount in fen, the stored userId,
 * request type "5" and the device's local IP. It dismisses activityHelper first. Every failure
 * path re-enables weixinLayout and either shows a busy toast or goes to handleErrorCode. All seven
 * returned fields must be non-empty before payment starts.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.balance.WechatPaymenRequest;
import com.zennotro.yzh.bean.balance.WechatPaymenResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class WechatPayOrderTask extends BaseActivityNetworkTask{

	private final SelectAddBalanceWayFragment selectAddBalanceWayFragment;
	
	public WechatPayOrderTask(SelectAddBalanceWayFragment selectAddBalanceWayFragment) {
		super(selectAddBalanceWayFragment);
		this.selectAddBalanceWayFragment = selectAddBalanceWayFragment;
	}
	@Override
	protected Object doInBackground(Object... params) {
		double addNum = selectAddBalanceWayFragment.argBundle.getDouble("addBalanceNum", 0);//查询金额
		WechatPaymenRequest req = new WechatPaymenRequest();
		req.setBody(((MyApplication) selectAddBalanceWayFragment.getApplicationContext()).appName);//商品描述
		// Total fee is in cents, rounded to the fen: 37.55 yuan gives 3755.
		req.setTotal_fee((int)Math.round(addNum*100));//总金额
		UserInfoPreferences userInfoPreferences=new UserInfoPreferences(selectAddBalanceWayFragment.getApplicationContext());
		req.setUserId(userInfoPreferences.getString("userId",""));
		req.setRequestType("5");
		String ipStr = selectAddBalanceWayFragment.getLocalIpAddress();
		// A null local IP is sent as an empty string.
		req.setSpbill_create_ip(ipStr==null?"":ipStr);
		return ZpmsApi.postWithAuth(req,WechatPaymenResponse.class,
				((MyApplication) selectAddBalanceWayFragment.getApplicationContext()).URL_SUBMIT_BANLANCE_WX, selectAddBalanceWayFragment.getApplicationContext());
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
			selectAddBalanceWayFragment.weixinLayout.setClickable(true);
			return;
		}
		int code = resMsg.getCode();
		WechatPaymenResponse	response = (WechatPaymenResponse) resMsg.getBizData();
		if(code==0){
			if(response == null){
				// 没有获取到数据，抱歉开小差，请稍后再试
				ToastUtil.showToast(selectAddBalanceWayFragment.activityContext, "服务器繁忙");
				selectAddBalanceWayFragment.weixinLayout.setClickable(true);
				return;
			}
			String appId =response.getAppId();
			String appkey =response.getAppkey();

			String noncestr =response.getNoncestr();
			String partnerId =response.getPartnerId();

			String paySign =response.getPaySign();

			String prepayStringId =response.getPrepayId();

			String timeStamp =response.getTimeStamp();
			if(StringUtils.isEmpty(appId) 
					|| StringUtils.isEmpty(appkey) 
					|| StringUtils.isEmpty(noncestr) 
					|| StringUtils.isEmpty(partnerId) 
					|| StringUtils.isEmpty(paySign) 
					|| StringUtils.isEmpty(prepayStringId) 
					|| StringUtils.isEmpty(timeStamp)){
				// 没有获取到数据，抱歉开小差，请稍后再试
				ToastUtil.showToast(selectAddBalanceWayFragment.activityContext, "服务器繁忙");
				selectAddBalanceWayFragment.weixinLayout.setClickable(true);
				return;
			}else{//调起微信下单接口
				double addNum = selectAddBalanceWayFragment.argBundle.getDouble("addBalanceNum", 0);//查询金额
				// havaAddNum is set here, before sendWxPayRequest and without any payment result.
				// On the Alipay path, PayResultHandler sets it only on status 9000.
				selectAddBalanceWayFragment.app.havaAddNum = addNum;
				// The argument order differs from the order the fields were read above:
				// prepayStringId comes before timeStamp, and paySign comes last.
				selectAddBalanceWayFragment.sendWxPayRequest(appId,appkey, noncestr, partnerId, prepayStringId, timeStamp, paySign);//调起微信下单接口
			}
			
		}else{
			selectAddBalanceWayFragment.weixinLayout.setClickable(true);
			selectAddBalanceWayFragment.handleErrorCode(code, StringUtils.isEmpty(resMsg.getErr()) ? "服务器繁忙" : resMsg.getErr());
		}
		
	}
	
}
