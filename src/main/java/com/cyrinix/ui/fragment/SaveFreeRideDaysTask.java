/*
 * Saves the weekly work days of the free-ride settings for the stored user and optional coach,
 * then closes the fragment on success. doInBackground posts a change request with op type 1.
 * onPostExecute hides the progress helper and toasts and finishes on success; it shows a busy
 * toast on null and routes nonzero codes to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.ModifyRideSettingRequest;
import com.zennotro.yzh.bean.ride.RideResponse;
import com.zennotro.yzh.bean.ride.RideSettingInfo;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class SaveFreeRideDaysTask extends BaseActivityNetworkTask {

	
	final SetFreeRideDaysFragment fragment;
	
	SaveFreeRideDaysTask(SetFreeRideDaysFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		ModifyRideSettingRequest request = new ModifyRideSettingRequest();
		// Op type 1 goes with the work-day field; the degree and level save tasks post to the same
		// URL with types 2 and 3.
		request.setOpType(1);
		RideSettingInfo info = new RideSettingInfo();
		UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = prefs.getString("userId", "");
		info.setUserId(userId);
		if(fragment.argBundle != null){
			String coachId = (String)fragment.argBundle.get("coachId");
			if(!StringUtils.isEmpty(coachId))
				info.setCoachId(coachId);
		}
		// params[0] must be the day string, in the comma-separated index form that
		// LoadFreeRideDaysTask parses; any other type makes the cast throw.
		String weekDayStr = (String)params[0];
		info.setWorkDay(weekDayStr);
		request.setSettingInfo(info);
		
		String url =((MyApplication)fragment.getApplicationContext()).URL_UPDATE_FREERIDE_SETTING;
		return ZpmsApi.postNew(request, RideResponse.class, 
				url, fragment.getApplicationContext());

	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		
		ZpmsResponseMessage message = (ZpmsResponseMessage)result;
		if(fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		if(message == null){
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}else{
			int errCode = message.getCode();
			if(errCode == 0){
				ToastUtil.showToast(fragment.activityContext, "保存每周顺风练车时间成功");
				// On an error code the fragment stays open.
				fragment.finishWithAnimation();
			}else{
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}

}
