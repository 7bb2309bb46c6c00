/*
 * Saves the ride type of the free-ride settings for the stored user and optional coach, then
 * closes the fragment on success. doInBackground posts a change request with op type 2 to the
 * shared update URL. onPostExecute hides the progress helper, then toasts and finishes on code 0,
 * shows a busy toast on null, or passes nonzero codes to handleErrorCode.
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

class SaveFreeRideDegreeTask extends BaseActivityNetworkTask {

	
	final SetFreeRideDegreeFragment fragment;
	
	SaveFreeRideDegreeTask(SetFreeRideDegreeFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		ModifyRideSettingRequest request = new ModifyRideSettingRequest();
		request.setOpType(2);
		RideSettingInfo info = new RideSettingInfo();
		UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = prefs.getString("userId", "");
		info.setUserId(userId);
		if(fragment.argBundle != null){
			String coachId = (String)fragment.argBundle.get("coachId");
			if(!StringUtils.isEmpty(coachId))
				info.setCoachId(coachId);
		}
		// params[0] must be a boxed Integer, and a null unboxes into a NullPointerException;
		// LoadFreeRideDegreeTask reads the value back and recognises only 1 to 3.
		int rideType = (Integer)params[0];
		info.setRideType(rideType);
		request.setSettingInfo(info);
		
		String url =((MyApplication)fragment.getApplicationContext()).URL_UPDATE_FREERIDE_SETTING;
		return ZpmsApi.postNew(request, RideResponse.class, 
				url, fragment.getApplicationContext());

	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		
		// The helper is dismissed before the null check, so it closes on every outcome.
		ZpmsResponseMessage message = (ZpmsResponseMessage)result;
		if(fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		if(message == null){
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}else{
			int errCode = message.getCode();
			if(errCode == 0){
				ToastUtil.showToast(fragment.activityContext, "保存每周顺风练车时间成功");
				fragment.finishWithAnimation();
			}else{
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}

}
