/*
 * Sends the edited name, gender and birthday, plus the uploaded avatar key when there is one, to
 * the update-user URL, then copies the saved values into prefs. UploadPhotoTask sets avatarKey
 * before it calls the fragment's submitUserInfo. When a new avatar was sent, this task chains to
 * FetchUserInfoTask to refresh the stored portrait URL; otherwise it closes the loading indicator
 * and reports success itself.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.ModifyUserInfoRequest;
import com.zennotro.yzh.bean.user.ModifyUserInfoResponse;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

// 提交用户信息
public class SubmitUserInfoTask extends BaseActivityNetworkTask {

	final UserInfoEditFragment fragment;

	public SubmitUserInfoTask(UserInfoEditFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// newAvatarSent records whether a new avatar key is sent. onPostExecute uses it to decide
		// on a follow-up fetch.
		fragment.newAvatarSent = false;

		ModifyUserInfoRequest req = new ModifyUserInfoRequest();
		UserInfo userInfo = new UserInfo();
		// A null or empty avatarKey sends no new portrait field.
		if (fragment.avatarKey != null && !"".equals(fragment.avatarKey)) {
			userInfo.setNewPortraitUrl(fragment.avatarKey);
			fragment.newAvatarSent = true;
		}

		// A null birthDate sends no birthday.
		if (fragment.birthDate != null) {
			userInfo.setBirthday(fragment.birthDate);
		}

		userInfo.setDisplayName(fragment.nameEdit.getText().toString().trim());
		String sex = fragment.sexText.getText().toString().trim();
		GenderEnum gender = GenderEnum.UNKNOWN;
		// "男" is sent as MALE, "女" as FEMALE, and any other text as UNKNOWN.
		if ("男".equals(sex)) {
			gender = GenderEnum.MALE;
		} else if ("女".equals(sex)) {
			gender = GenderEnum.FEMALE;
		}
		userInfo.setGender(gender);

		// driveLevel and userId come from prefs and default to 0 and an empty string.
		userInfo.setDriveLevel(fragment.prefs.getInt("driveLevel", 0));
		userInfo.setUserId(fragment.prefs.getString("userId", ""));

		req.setUserInfo(userInfo);

		Object result = ZpmsApi.postWithAuth(req,
				ModifyUserInfoResponse.class,
				((MyApplication) fragment.getApplicationContext())
						.URL_UPDATE_USER_INFO, fragment.getApplicationContext());

		return result;

	}

	@Override
	protected void onPostExecute(Object result) {
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;

		if (res == null) {
			if(fragment.activityHelper != null && fragment.activityHelper.isShowing()){
				fragment.activityHelper.dismiss();//用户信息提交过程中。若因网络原因导致提交失败，将loading居去除
			}
			ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");
			return;
		}
		int code = res.getCode();
		ModifyUserInfoResponse bizData = (ModifyUserInfoResponse) res
				.getBizData();
		if (code == 0) {
			// photoUrl takes avatarKey before avatarKey is cleared. Clearing avatarKey and
			// pendingPhotoPath keeps the next save from resending the same upload.
			fragment.photoUrl = fragment.avatarKey;
			fragment.pendingPhotoPath = "";
			fragment.avatarKey = "";

			fragment.prefs.putString("userName", fragment.nameEdit.getText().toString()
					.trim());
			fragment.prefs.putString("userBirthStr", fragment.birthText.getText().toString()
					.trim());

			String sex1 = fragment.sexText.getText().toString().trim();

			// genderCode is stored as 1 for "男", 2 for "女" and -1 for "未设定"; any other text leaves
			// the stored code unchanged.
			if ("男".equals(sex1)) {
				fragment.prefs.putInt("genderCode", 1);
			} else if ("女".equals(sex1)) {
				fragment.prefs.putInt("genderCode", 2);
			} else if ("未设定".equals(sex1)) {
				fragment.prefs.putInt("genderCode", -1);
			}
			fragment.prefs.commit();
			// With a new avatar, the loading indicator stays open for FetchUserInfoTask, which
			// closes it and shows the success message.
			if (fragment.newAvatarSent) { // 更新了头像
				fragment.fetchTask = new FetchUserInfoTask(
						fragment);
				fragment.fetchTask.startTask();
			} else {
				if(fragment.activityHelper != null && fragment.activityHelper.isShowing()){
					fragment.activityHelper.dismiss();
				}
				fragment.showSaveSuccess("提交信息成功！");
			}

		} else {
			if(fragment.activityHelper != null && fragment.activityHelper.isShowing()){
				fragment.activityHelper.dismiss();
			}
			String err = StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr();
			fragment.handleErrorCode(code, err);
		}
	}

}
