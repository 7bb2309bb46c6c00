/*
 * Fetches the free-ride settings for the current user, plus the coach in argBundle when one is
 * set, for the route order settings screen. onPostExecute dismisses the fragment's progress helper
 * and maps the expected drive level to a minimum number of drives shown in hopeUserLevelText. A
 * null response shows a toast, and a non-zero code goes to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.RideSettingInfo;
import com.zennotro.yzh.bean.ride.RideSettingResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FreeRideSettingTask extends BaseActivityNetworkTask {

	public FreeRideSettingTask(RouteOrderSettingFragment context) {
		super(context);
		this.fragment = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> paramMap = new HashMap<String, String>();
		UserInfoPreferences userInfoPreference = new UserInfoPreferences(fragment.getApplicationContext());		
		paramMap.put("userid", userInfoPreference.getString("userId", ""));
		if (fragment.argBundle != null) {
			// An empty or missing coachId leaves coachid out of the query.
			String coachId = (String) fragment.argBundle.get("coachId");
			if (!StringUtils.isEmpty(coachId)) {
				paramMap.put("coachid", coachId);
			}

		}
		// Nothing is caught here; the result, null included, goes straight to onPostExecute.
		ZpmsResponseMessage responseObj = ZpmsApi.fetchNewWithAuth(
				RideSettingResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_FREERIDE_SETTINGS,
				paramMap, fragment.getApplicationContext());		
		return responseObj;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		//取消提示对话框
		if(fragment.activityHelper != null && fragment.activityHelper.isShowing()) fragment.activityHelper.dismiss();
		ZpmsResponseMessage response = (ZpmsResponseMessage) result;
		if (response == null){
			ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
			return;
		}
		int errorCode = response.getCode();
		RideSettingResponse bizData = (RideSettingResponse)response.getBizData();
		if (errorCode == 0){
			// A success with no body or no rideSetting changes nothing on screen.
			if(bizData == null) return;
			RideSettingInfo rideSetting = bizData.getRideSetting();
			if(rideSetting == null) return;
			int expectDriveLevel = rideSetting.getExpectDriveLevel();
			int orderRidTimes = 0;
			// Levels map to drive counts: 0 or below gives 10, 1 gives 20, 2 gives 40, 3 gives 60,
			// 4 gives 80, and anything above 4, such as 7, gives 100.
			if (expectDriveLevel <= 0) {
				orderRidTimes = 10;
			} else if (expectDriveLevel == 1) {
				orderRidTimes = 20;
			} else if (expectDriveLevel == 2) {
				orderRidTimes = 40;
			} else if (expectDriveLevel == 3) {
				orderRidTimes = 60;
			} else if (expectDriveLevel == 4) {
				orderRidTimes = 80;
			} else {
				orderRidTimes = 100;
			}
			// The count is placed inside a fixed message, so level 2 shows 40.
			fragment.hopeUserLevelText.setText("\u53ea\u63a5\uff1a\u6709\u9a7e\u7167\uff0c\u4e14\u9a7e\u9a76\u6b21\u6570" + orderRidTimes + "\u6b21\u4ee5\u4e0a\u7528\u6237");
					
			return;			
		}
		else {
			// The server's error text is used when non-empty, else the default message.
			String errMsg = StringUtils.isEmpty(response.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9"
					: response.getErr();
			fragment.handleErrorCode(errorCode, errMsg);
		}
	}
	/**
	 * Screen whose progress helper, text view and error handler this task uses.
	 */
	final RouteOrderSettingFragment fragment;
}
