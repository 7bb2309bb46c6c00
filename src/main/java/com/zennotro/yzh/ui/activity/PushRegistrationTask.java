/*
 * Submits a push registration ID to the server in the background and, on a success code, records
 * in user preferences that the submission succeeded. NetworkAsyncTask.startTask executes it only
 * when a network is available.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.DeviceTypeEnum;
import com.zennotro.yzh.bean.login.PushChannelResponse;
import com.zennotro.yzh.bean.login.SaveJPushRequest;
import com.zennotro.yzh.network.ZpmsApi;

public class PushRegistrationTask extends NetworkAsyncTask{

	public PushRegistrationTask(MainActivity a) {
		super(a);
		this.mainActivity=a;
	}
	
	final MainActivity mainActivity;

	@Override
	protected Object doInBackground(Object... arg0) {
		SaveJPushRequest r = new SaveJPushRequest();
		// The first execute argument is taken as the registration ID.
		r.setRegId((String)arg0[0]);
		r.setSaveType(2);
		r.setDeviceType(DeviceTypeEnum.ANDROID);
		return ZpmsApi.post(r, PushChannelResponse.class, ((MyApplication)mainActivity.getApplicationContext()).URL_SUBMIT_JPUSH_INFO,
				mainActivity.getApplicationContext());
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		ZpmsResponseMessage pcr = (ZpmsResponseMessage)result;
		// A null result or any nonzero code leaves the success flag unset.
		if(pcr != null && pcr.getCode() == 0){
			//jpush注册id提交成功
			mainActivity.userPrefs.saveBoolean("havaSubmitPullRegistIdSuccess", true);
			mainActivity.userPrefs.commitEdits();
		}
	}

}
