/*
 * First login step: sends the trimmed phone number and the untrimmed password through apiClient,
 * stores the returned userId in prefs, and then calls the fragment's fetchUserInfo. The loading
 * indicator is closed here only on failure; on success it stays up for the next step.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.login.UserLoginResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

// 登录
public class LoginTask extends BaseActivityNetworkTask {

	final UserLogingFragment fragment;
	
	public LoginTask(UserLogingFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fragment.apiClient.login(
				fragment.phoneEdit.getText().toString().trim(),
				fragment.passwordEdit.getText().toString(), fragment.getApplicationContext());

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		ZpmsResponseMessage res = (ZpmsResponseMessage) result;

		if (res == null) {

    		if(fragment.activityHelper!= null && fragment.activityHelper.isShowing()){
    			fragment.activityHelper.dismiss();
    		}
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			return;
		}

		int code = res.getCode();
		UserLoginResponse bizData = (UserLoginResponse) res.getBizData();

		if (code == 0) {

			// A null userId is stored as an empty string, so readers of "userId" get no null from
			// this path.
			String userId = bizData.getUserId() == null ? "" : bizData
					.getUserId();
			fragment.prefs.putString("userId", userId);
			fragment.prefs.commit();
			// The next login step continues through fetchUserInfo.
			fragment.fetchUserInfo();

		} else {
			
    		if(fragment.activityHelper!= null && fragment.activityHelper.isShowing()){
    			fragment.activityHelper.dismiss();
    		}
			// A server error with no message falls back to a default text before it goes to the
			// error handler.
			String err = StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr();
			fragment.handleErrorCode(code, err);
		}
	}

}
