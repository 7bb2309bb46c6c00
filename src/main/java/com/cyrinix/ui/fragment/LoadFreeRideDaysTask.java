/*
 * Loads the stored user's free-ride settings, scoped to a coach when the fragment's arguments
 * carry one, and ticks the matching weekday check boxes. doInBackground builds the query and
 * returns the response message. onPostExecute hides the fragment's progress helper, shows a busy
 * toast on null, and passes nonzero codes with the server text or the busy text to
 * handleErrorCode. On code 0 it applies the work days.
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

public class LoadFreeRideDaysTask extends BaseActivityNetworkTask {

	
	final SetFreeRideDaysFragment fragment;
	
	public LoadFreeRideDaysTask(SetFreeRideDaysFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		String url =((MyApplication)fragment.getApplicationContext()).URL_GET_FREERIDE_SETTINGS;
		
		Map<String,String> urlParams = new HashMap<String,String>();
		UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
		// With no stored userId the query still sends userid as an empty string.
		String userId = prefs.getString("userId", "");
		urlParams.put("userid", userId);
		// coachid is sent only for a non-empty coachId argument; otherwise the key is left out.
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
						// Work days come as a comma separated list of day indexes 0..6
						String weekDay = info.getWorkDay();
						if(!StringUtils.isEmpty(weekDay)){
							String[] weekDays = weekDay.split(",");
							if(weekDays != null && weekDays.length>0){
								for(String wDay : weekDays){
									// Entries must be bare integers: "1,3,5" ticks boxes 1, 3 and
									// 5, while a token with spaces or letters makes parseInt
									// throw.
									int iDay = Integer.parseInt(wDay);
									if(iDay >= 0 && iDay<=6){
										// Boxes are only ever checked here, never cleared, so days
										// already ticked stay ticked.
										if(fragment.dayBoxes != null && fragment.dayBoxes.get(iDay) !=null){
											((CheckBox)fragment.dayBoxes.get(iDay)).setChecked(true);
										}
									}
								}
							}
						}
					}
				}
				
			}else{
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}

}
