/*
 * Loads the stored user's free-ride settings, scoped to a coach when the fragment's arguments
 * carry one, and ticks the check box for the saved ride type. onPostExecute hides the progress
 * helper and shows a busy toast on a null result. It hands nonzero codes with the server text or
 * the busy text to handleErrorCode, and on code 0 reads the ride type.
 */
package com.cyrinix.ui.fragment;

import android.widget.CheckBox;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.RideSettingInfo;
import com.zennotro.yzh.bean.ride.RideSettingResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoadFreeRideDegreeTask extends BaseActivityNetworkTask {

	
	final SetFreeRideDegreeFragment fragment;
	
	public LoadFreeRideDegreeTask(SetFreeRideDegreeFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		String url =((MyApplication)fragment.getApplicationContext()).URL_GET_FREERIDE_SETTINGS;
		
		Map<String,String> urlParams = new HashMap<String,String>();
		UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = prefs.getString("userId", "");
		// A missing stored userId is sent as an empty userid, and coachid is added only for a
		// non-empty coachId argument.
		urlParams.put("userid", userId);
		if(fragment.argBundle != null){
			String coachId = (String)fragment.argBundle.get("coachId");
			if(!StringUtils.isEmpty(coachId))
				urlParams.put("coachid", coachId);
		}
		return ZpmsApi.fetchNewWithAuth(RideSettingResponse.class, 
				url, urlParams, fragment.getApplicationContext());
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		
		if(fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		
		ZpmsResponseMessage message = (ZpmsResponseMessage)result;
		if(message == null){
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}else{
			int errCode = message.getCode();
			RideSettingResponse response = (RideSettingResponse)message.getBizData();
			if(errCode == 0){
				if(response != null){
					RideSettingInfo info = response.getRideSetting();
					if(info != null){
						// Ride types 1..3 map to boxes 0..2
						int rideType = info.getRideType();
						// For example, rideType 2 checks degreeBoxes index 1, while 0, negatives
						// and values above 3 leave every box untouched; no box is ever unchecked.
						if(rideType>=1 && rideType<=3){
							if(fragment.degreeBoxes != null && fragment.degreeBoxes.get(rideType-1) != null){
								((CheckBox)fragment.degreeBoxes.get(rideType-1)).setChecked(true);
							}
						}
					}
				}
				
			}else{
				// The busy text is shown whenever the server gives no error message.
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}

}
