/*
 * Sends this device's push registration id to the server and records success in preferences. The
 * id is the first startTask argument, and the background step posts a SaveJPushRequest to
 * URL_SUBMIT_JPUSH_INFO. onPostExecute hides the progress helper and, only for a non-null response
 * with code 0, commits havaSubmitPullInfoSuccess as true.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.DeviceTypeEnum;
import com.zennotro.yzh.bean.login.PushChannelResponse;
import com.zennotro.yzh.bean.login.SaveJPushRequest;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

public class SubmitJPushTask extends BaseActivityNetworkTask {
	final MyFragmentYn fragment;

	public SubmitJPushTask(MyFragmentYn fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		SaveJPushRequest request = new SaveJPushRequest();
		request.setUserId(fragment.prefsManager.getString("userId", ""));
		request.setUserType(1);
		// params[0] must be a String, or the cast throws before any request is sent.
		request.setRegId((String) params[0]);
		request.setDeviceType(DeviceTypeEnum.ANDROID);
		return ZpmsApi.postWithAuth(request, PushChannelResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_JPUSH_INFO,
				fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
		// A null or non-zero response is dropped silently, and the stored flag is left unchanged.
		if (responseMessage == null || responseMessage.getCode() != 0) {
			return;
		}
		fragment.prefsManager.putBoolean("havaSubmitPullInfoSuccess", true);
		fragment.prefsManager.commit();
	}

}
