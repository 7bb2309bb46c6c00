/*
 * Fetches the profile for the saved userId through the authenticated fetch path. On code 0 with a
 * user object, it stores the profile through UserInfoStore. Only persisted data changes; the
 * activity's views are not touched, and failures are dropped without notice.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.user.UserInfoResponse;
import com.zennotro.yzh.manager.UserInfoStore;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;
import java.util.Map;

public class LoadUserInfoTask extends NetworkAsyncTask {

	final MainActivity activity6;

	public LoadUserInfoTask(MainActivity activity) {
		super(activity);
		activity6 = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// 准备参数
		Map<String, String> body = new HashMap<String, String>();
		// When no userId is saved, an empty id is sent and the server's reply decides the outcome.
		body.put("userid", activity6.userPrefs.getString("userId", ""));

		return ZpmsApi.fetchWithAuth(UserInfoResponse.class,
				((MyApplication) activity6.getApplicationContext()).URL_GET_USER_INFO, body,
				activity6.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		if (res == null) {
		} else {
			int code = res.getCode();
			UserInfoResponse ui = (UserInfoResponse) res
					.getBizData();
			// The response, its bizData and the user object are each checked, so a partial reply
			// saves nothing.
			if (code == 0 && ui != null) {
				UserInfo userInfo = ui.getUserInfo();
				if (userInfo != null) {
					new UserInfoStore(activity6.getApplicationContext())
							.save(userInfo);
				}
			}
		}
	}
}
