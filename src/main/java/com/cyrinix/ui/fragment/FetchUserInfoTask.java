/*
 * Reloads the user's profile after an edit has been saved, stores the portrait URL in prefs and
 * shows the save-success message. SubmitUserInfoTask starts it after sending a new avatar, and
 * this task closes the loading indicator that SubmitUserInfoTask left open.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfoResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

// 获取用户信息
public class FetchUserInfoTask extends BaseActivityNetworkTask {

	final UserInfoEditFragment fragment;
	
	public FetchUserInfoTask(UserInfoEditFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> params1 = new HashMap<String, String>();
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
		// Success with no user info still reports success and leaves headPhotoUrl untouched.
		if (code == 0 && (bizData == null || bizData.getUserInfo() == null)) {
			fragment.showSaveSuccess("提交信息成功！");
		} else if (code == 0) {
			// A portrait with an empty URI also leaves the stored URL untouched, while a missing
			// portrait clears it to an empty string.
			Image image = bizData.getUserInfo().getPortraitUrl();
			if(image != null){
				String url = image.getUri();
				if (!StringUtils.isEmpty(url)) {
					fragment.prefs.putString("headPhotoUrl", url);
				}
			}else{
				fragment.prefs.putString("headPhotoUrl", "");
			}
			// One commit covers both branches before the message is shown.
			fragment.prefs.commit();
			
			fragment.showSaveSuccess("提交信息成功！");

		} else {
			String err = StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr();
			fragment.handleErrorCode(code, err);
		}
	}

}
