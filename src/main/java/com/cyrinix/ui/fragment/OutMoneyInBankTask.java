/*
 * Sends a withdrawal request in the background and reports the outcome on the UI thread.
 * doInBackground builds the request from the amount in params[0] and the stored userId. Depending
 * on the fragment's selectedWay, it adds either the bound alipay account id or the bank details
 * typed into the form, then posts the request. onPostExecute hides the progress helper and shows a
 * success dialog on code 0. On code 121 it prompts to bind an account for the alipay way, and it
 * passes other failures to the fragment's error handler.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.BankInfo;
import com.zennotro.yzh.bean.user.UserWithdrawRequest;
import com.zennotro.yzh.bean.user.UserWithdrawResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

public class OutMoneyInBankTask extends BaseActivityNetworkTask{
	
	
	SelectOutBalanceWayFragment fragment;
	
	public OutMoneyInBankTask(SelectOutBalanceWayFragment fragment) {
		super(fragment);
		this.fragment=fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		UserWithdrawRequest request=new UserWithdrawRequest();
		
		// params[0] must be an Integer amount; any other type throws ClassCastException here.
		request.setAmount((Integer)params[0]);
		
		UserInfoPreferences userInfo=new UserInfoPreferences(fragment.getApplicationContext());
		
		String userId=userInfo.getString("userId", "");
		
	    request.setUserId(userId);
	    
		// If selectedWay matches neither wayAli nor wayBank, the request is posted with no account
		// type or account details set.
		if (fragment.selectedWay==fragment.wayAli) {
			
			request.setAccountType(1);
			request.setAccountId(fragment.boundAccountId);
		}
		else if (fragment.selectedWay==fragment.wayBank) {
			
			request.setAccountType(2);
			BankInfo bankInfo=new BankInfo();
			//获取前先去除所有空格
			bankInfo.setBankCard(fragment.bankCardEdit.getText().toString().trim().replace(" ", ""));
			bankInfo.setBankName(fragment.bankUserNameEdit.getText().toString().trim());
			bankInfo.setBankOpen(fragment.bankNameEdit.getText().toString().trim());
			request.setBankInfo(bankInfo);
		}
		return ZpmsApi.postNew(request,UserWithdrawResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_OUT_MONEY_IN_BANK, fragment.getApplicationContext());
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		
		ZpmsResponseMessage message=(ZpmsResponseMessage)result;
		
		if (fragment.activityHelper!=null && fragment.activityHelper.isShowing()) {
			
			fragment.activityHelper.dismiss();
		}
		// A null result gets only a generic busy toast.
		if (message==null) {
			
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			
		}
		else {
			int code=message.getCode();
			if (code==0) {
				
				fragment.extraDialog=new WithdrawSuccessDialog(this,fragment.activityContext,"您的提现申请已受理，金额将在48小时内到账","确定","取消");
				fragment.extraDialog.showSureOnly();
				fragment.extraDialog.show();
				
			}else if(code==121){
				if(fragment.selectedWay==fragment.wayAli){
					
					fragment.showBindAccountDialog();
					
				}else {
					
					// An empty server error text is replaced by the generic busy message before it
					// is handed to the error handler.
					fragment.handleErrorCode(code, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
				}
				
			}
			else {
				
				fragment.handleErrorCode(code, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
	}
}
