/*
 * Fetches the user's bound payout account and shows it on the withdrawal screen. doInBackground
 * sends the stored userId with an account type through ZpmsApi.fetchNewWithAuth. On code 0,
 * onPostExecute shows the first account in aliAccountText and saves its id in
 * fragment.boundAccountId, which OutMoneyInBankTask later sends. A null response, an empty list, a
 * null first entry or a null account text all show 未绑定. Other codes go to the fragment's error
 * handler.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.outbalance.PaymentAccountInfo;
import com.zennotro.yzh.bean.outbalance.QueryPaymentAccountResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 *查询已绑定的收款账号
 */
public class QueryBoundAccountTask2 extends BaseActivityNetworkTask{
	SelectOutBalanceWayFragment fragment;
	public QueryBoundAccountTask2(SelectOutBalanceWayFragment fragment) {
		super(fragment);
		this.fragment=fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> map=new HashMap<String,String>();
		UserInfoPreferences userInfo=new UserInfoPreferences(fragment.getApplicationContext());
		String userId=userInfo.getString("userId", "");
		map.put("userid", userId);
		// The query always asks for account type 2.
		map.put("accounttype", "2");
		return ZpmsApi.fetchNewWithAuth(QueryPaymentAccountResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_QUERY_BOUND_ACCOUNT_INFO, map, fragment.getApplicationContext());
	}
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The progress helper is dismissed before the null check, so it closes on failure too.
		if (fragment.activityHelper!=null && fragment.activityHelper.isShowing())
		{
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage message=(ZpmsResponseMessage)result;
		if (message==null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}
		else{
			int code=message.getCode();
			// bizData is read before the code is checked, but it is only used when the code is 0.
			QueryPaymentAccountResponse response=(QueryPaymentAccountResponse)message.getBizData();
			
			if (code==0) {
				
				if (response==null) {
					
					fragment.aliAccountText.setText("未绑定");
					
				}
				else if (response!=null) {
				
					List<PaymentAccountInfo> list=response.getAccountInfo();
					if (list==null || list.size()==0) {
						
						fragment.aliAccountText.setText("未绑定");
					}
                    else
                    {
                    	PaymentAccountInfo info=list.get(0);
                    	
                    	if (info!=null) {
                    		
                    		String account=info.getAccount();
                    		
                    		// Only the first bound account is used; its id is kept in
                    		// fragment.boundAccountId and later sent as the account id of an alipay
                    		// withdrawal.
                    		fragment.boundAccountId=info.getAccountId();
                    		
                    		// The account id is already stored at this point, so boundAccountId
                    		// can be set even while the screen shows 未绑定.
                    		if (account!=null) {
                    			
                    			fragment.aliAccountText.setText(account);
							}
                    		else {
                    			
                    			fragment.aliAccountText.setText("未绑定");
							}
						}
                    	else{
                    		
                    		fragment.aliAccountText.setText("未绑定");
                    	}
					}
				}
			}
			else {
				
				// An empty server error text falls back to the generic busy message.
				fragment.handleErrorCode(code, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
	}
}
