/*
 * Rebuilds the user's profile from stored preferences, sets a new drive level on it and posts it
 * to the user-info update URL. doInBackground fills in the profile and keeps the level and the
 * preferences object in fields. onPostExecute hides the progress helper and, on code 0, stores the
 * level locally, commits, toasts and finishes the fragment. Null results and error codes are
 * reported as in the other tasks.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.ModifyUserInfoRequest;
import com.zennotro.yzh.bean.user.ModifyUserInfoResponse;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class SaveUserDriveLevelTask extends BaseActivityNetworkTask{

	/**
	 * Set in doInBackground and reused by onPostExecute, which creates its own if this is still
	 * null.
	 */
	private UserInfoPreferences prefs;
	
	final SetHopeUserLevelFragment fragment;
	private int driveLevel = 0;
	
	public SaveUserDriveLevelTask(SetHopeUserLevelFragment fragment){
		super(fragment);
		this.fragment = fragment;
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		ModifyUserInfoRequest request = new ModifyUserInfoRequest();

		UserInfo info = new UserInfo();
		prefs = new UserInfoPreferences(fragment.getApplicationContext());
		String displayName = null;
		String dateOfBirth = prefs.getString("userBirthStr", "");
		if(!StringUtils.isEmpty(dateOfBirth)){
			// Birth date is stored as "yyyy年M月d日"
			int birthYear = Integer.parseInt(dateOfBirth.substring(0, dateOfBirth.indexOf("年")));
			int birthMonth = Integer.parseInt(dateOfBirth.substring(dateOfBirth.indexOf("年")+1, dateOfBirth.indexOf("月")));
			int birthDay = Integer.parseInt(dateOfBirth.substring(dateOfBirth.indexOf("月")+1, dateOfBirth.indexOf("日")));

			// The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
			// "1990年5月3日" becomes Date(90, 4, 3). A string missing any of the three markers makes
			// substring throw.
			Date dateOfB = new Date(birthYear-1900,birthMonth-1,birthDay);
			if(dateOfB != null)
				info.setBirthday(dateOfB);
		}
		displayName = prefs.getString("userName", "");
		info.setDisplayName(displayName);
		// A missing genderCode defaults to 1, meaning MALE, and codes other than 1 and 2 map to
		// UNKNOWN.
		int gender = prefs.getInt("genderCode", 1);
		GenderEnum genderE = GenderEnum.UNKNOWN;
		if(gender == 1)
			genderE = GenderEnum.MALE;
		else if(gender == 2)
			genderE = GenderEnum.FEMALE;
		// Kept in a field so onPostExecute can store the same value once the server accepts it.
		driveLevel = (Integer)params[0];
		info.setDriveLevel((Integer)params[0]);
		info.setGender(genderE);
		String userId = prefs.getString("userId", "");
		info.setUserId(userId);
		request.setUserInfo(info);

		String url =((MyApplication)fragment.getApplicationContext()).URL_UPDATE_USER_INFO;

		return ZpmsApi.postWithAuth(request, ModifyUserInfoResponse.class, 
				url, fragment.getApplicationContext());
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		if(fragment.activityHelper != null && fragment.activityHelper.isShowing())
		{
			fragment.activityHelper.dismiss();
		}
		
		ZpmsResponseMessage message = (ZpmsResponseMessage)result;
		if(message == null){
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}else{
			int errCode = message.getCode();
			ModifyUserInfoResponse response = (ModifyUserInfoResponse)message.getBizData();
			if(errCode == 0){
				
				if(prefs == null)
					prefs = new UserInfoPreferences(fragment.getApplicationContext());
				prefs.saveInt("driveLevel", driveLevel);
				prefs.commitEdits();
				ToastUtil.showToast(fragment.activityContext, "保存成功！");
				fragment.finishWithAnimation();
			}else{
				fragment.handleErrorCode(errCode, StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr());
			}
		}
		
	}
	
}
