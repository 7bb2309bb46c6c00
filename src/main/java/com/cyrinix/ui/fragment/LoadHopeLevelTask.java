/*
 * Loads the stored user's free-ride settings, scoped to a coach when the fragment's arguments
 * carry one, and turns the expected drive level into a seek-bar position and a notice line.
 * onPostExecute hides the progress helper, shows a busy toast on a null result, and sends nonzero
 * codes to handleErrorCode with the server text or the busy text. On code 0 it applies the level.
 */
package com.cyrinix.ui.fragment;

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

public class LoadHopeLevelTask extends BaseActivityNetworkTask {

	
	final SetHopeUserLevelFragment fragment;
	
	public LoadHopeLevelTask(SetHopeUserLevelFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		String url =((MyApplication)fragment.getApplicationContext()).URL_GET_FREERIDE_SETTINGS;
		
		Map<String,String> urlParams = new HashMap<String,String>();
		UserInfoPreferences prefs = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = prefs.getString("userId", "");
		// userid goes out as an empty string when none is stored, and coachid is sent only for a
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
						// Map the expected level to a seek bar position and a minimum drive count
						int level = info.getExpectDriveLevel();
						int dirveCount=0;
						// Levels 1 to 4 give a position and count of 20 times the level, so level
						// 3 sets 60 and shows 60. Level 0 or below sets position 0 but count 10,
						// and level 5 or above sets both to 100.
						if(level<=0){
							dirveCount = 10;
							fragment.setDriveLevel(0);
						}else if(level ==1){
							dirveCount = 20;
							fragment.setDriveLevel(20);
						}else if(level ==2){
							dirveCount = 40;
							fragment.setDriveLevel(40);
						}else if(level == 3){
							dirveCount = 60;
							fragment.setDriveLevel(60);
						}else if(level == 4){
							dirveCount = 80;
							fragment.setDriveLevel(80);
						}else{
							dirveCount = 100;
							fragment.setDriveLevel(100);
						}
						
						// The notice is rewritten from the count chosen above, not from the seek
						// bar's later position.
						fragment.noticeText.setText("只接：有驾照，且驾驶次数" + dirveCount + "以上用户");
					}
				}
				
			}else{
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}

}
