/*
 * Registers the device's push registration ID with the server for the stored userId, as an Android
 * device with user type 1. The registration ID must be the first startTask argument. On success it
 * sets the pref flag "havaSubmitPullInfoSuccess"; a null response or a non-zero code leaves the
 * flag as it was and shows no message.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.DeviceTypeEnum;
import com.zennotro.yzh.bean.login.PushChannelResponse;
import com.zennotro.yzh.bean.login.SaveJPushRequest;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

// 提交JPush信息到服务器
public class SubmitPushInfoTask extends BaseActivityNetworkTask {

	final UserLogingFragment fragment;
	
	public SubmitPushInfoTask(UserLogingFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {

		SaveJPushRequest request = new SaveJPushRequest();
		request.setUserId(fragment.prefs.getString("userId", ""));
		request.setUserType(1);
		request.setRegId((String) params[0]);
		request.setDeviceType(DeviceTypeEnum.ANDROID);
			
		Object result = ZpmsApi.postWithAuth(
				request,
				PushChannelResponse.class,
				((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_JPUSH_INFO, fragment.getApplicationContext());

		return result;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		// Dismisses any loading indicator that is still showing, whatever the outcome.
		if(fragment.activityHelper!= null && fragment.activityHelper.isShowing()){
			fragment.activityHelper.dismiss();
		}

		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		if(res != null){
			int code = res.getCode();
			if (code == 0) {
				fragment.prefs.putBoolean("havaSubmitPullInfoSuccess", true);
				fragment.prefs.commit();
			}
		}
	}

}
