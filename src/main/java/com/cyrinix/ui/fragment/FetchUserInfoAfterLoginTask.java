/*
 * Final login step: fetches the profile for the userId stored in prefs, caches it, registers the
 * push ID and location with the server, then leaves the login screen. It closes any loading
 * indicator that is still showing before it handles the response.
 */
package com.cyrinix.ui.fragment;

import cn.jpush.android.api.JPushInterface;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.user.UserInfoResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoStore;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

// 登录成功后获取用户最新信息
public class FetchUserInfoAfterLoginTask extends BaseActivityNetworkTask {

	final UserLogingFragment fragment;
	
	public FetchUserInfoAfterLoginTask(UserLogingFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> params1 = new HashMap<String, String>();
		// A missing userId is sent as an empty string rather than failing locally.
		params1.put("userid", fragment.prefs.getString("userId", ""));

		Object result = ZpmsApi.fetchWithAuth(UserInfoResponse.class,
				((MyApplication) fragment.getApplicationContext())
						.URL_GET_USER_INFO, params1,
				fragment.getApplicationContext());

		return result;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if(fragment.activityHelper!= null && fragment.activityHelper.isShowing()){
			fragment.activityHelper.dismiss();
		}

		ZpmsResponseMessage res = (ZpmsResponseMessage) result;

		if (res == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			return;
		}
		int code = res.getCode();
		UserInfoResponse bizData = (UserInfoResponse) res.getBizData();
		// A null bizData or a null user info still counts as success: only the store step is
		// skipped, and the push, location and navigation steps all run.
		if (code == 0) {
			UserInfo userInfo = bizData != null ? bizData.getUserInfo() : null;

			if (userInfo != null) {
				UserInfoStore userInfoStore = new UserInfoStore(
						fragment.getApplicationContext());
				userInfoStore.save(userInfo);
			}
			fragment.app.needBackToRefresh = 6;
			
			String registrationID = JPushInterface.getRegistrationID(fragment.getApplicationContext());
	        // Push registration is submitted only when the push SDK already returns a non-empty
	        // registration ID; otherwise this step is skipped.
	        if (registrationID != null && !"".equals(registrationID)) {
	        	new SubmitPushInfoTask(fragment).startTask(registrationID);
	        }
			
	        // A value of -1 in either coordinate skips the location report.
	        if(fragment.app.latitude != -1 && fragment.app.longitude != -1){
	            new ReportLocationTask(fragment).execute();//用户登录完成后立马上报位置
	        }
	        
	        // Opens the screen class recorded in currToLoginActivityClzz if one is set; otherwise
	        // the login screen just finishes.
	        if(fragment.app.currToLoginActivityClzz != null){
	        	fragment.openActivity(fragment.app.currToLoginActivityClzz, null);
	        }else{
	        	fragment.finishWithAnimation();
	        }

		} else {
			// Non-zero codes go to the fragment's error handler, with a default message when the
			// server sent none.
			String err = StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr();
			fragment.handleErrorCode(code, err);
		}
	}

}
