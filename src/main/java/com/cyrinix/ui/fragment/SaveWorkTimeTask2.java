/*
 * Saves the coach's work schedule from SetWorkTimeFragment and reports the outcome. doInBackground
 * builds one request from the stored user id, the selected city, the selected week days and a
 * single start/end pair read from the time fields, then posts it. onPostExecute closes the
 * progress helper and clears the selected days. On success it opens a SaveSuccessDialog and calls
 * saveSnapshot.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.coach.SaveCoachWorkScheduleRequestV2_1_1;
import com.zennotro.yzh.bean.coach.SaveCoachWorkScheduleResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class SaveWorkTimeTask2 extends BaseActivityNetworkTask {
	final SetWorkTimeFragment fragment;

	SaveWorkTimeTask2(SetWorkTimeFragment context) {
		super(context);
		fragment = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		SaveCoachWorkScheduleRequestV2_1_1 mSetWorkTimeRequest = new SaveCoachWorkScheduleRequestV2_1_1();
		// The coach id comes from stored user preferences and is an empty string when none has
		// been saved.
		mSetWorkTimeRequest.setCoachUserId(new UserInfoPreferences(
				fragment.getApplicationContext()).getString("userId", ""));
		Area areaCode = new Area();
		// The area name comes from selectedCityName and the code from cityCode, both taken from the
		// fragment when the task runs.
		areaCode.setName(fragment.selectedCityName);
		areaCode.setCode(fragment.cityCode);

		mSetWorkTimeRequest.setCity(areaCode);
		// With no selected days, the request carries an empty work-day string and joinSelectedDays
		// is not called.
		if (fragment.selectedDays != null && fragment.selectedDays.size() > 0) {
			mSetWorkTimeRequest.setWorkDay(fragment.joinSelectedDays());
		} else {
			mSetWorkTimeRequest.setWorkDay("");
		}

		List<Map<String, String>> workTimeList = new ArrayList<Map<String, String>>();
		Map<String, String> workTime = new HashMap<String, String>();
		// Only one start/end entry is sent. Each time text is trimmed and passed through
		// showSecondaryNotice before it goes into the map.
		workTime.put(
				"startTime",
				fragment.showSecondaryNotice(fragment.startTimeText.getText().toString()
						.trim()));
		workTime.put("endTime", fragment.showSecondaryNotice(fragment.endTimeText.getText()
				.toString().trim()));

		workTimeList.add(workTime);

		mSetWorkTimeRequest.setWorkTime(workTimeList);

		return ZpmsApi.postNew(
				mSetWorkTimeRequest,
				SaveCoachWorkScheduleResponse.class,
				((MyApplication) fragment.getApplicationContext()).URL_SAVE_COACH_WORK_TIME_V_2_1_1,
				fragment.getApplicationContext());

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage mResult = (ZpmsResponseMessage) result;

		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		// The selected days are cleared whatever the outcome. After a failed save the user must
		// pick the days again before retrying.
		if (fragment.selectedDays != null && fragment.selectedDays.size() > 0) {
			fragment.selectedDays.clear();
		}

		if (mResult == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = mResult.getCode();

			SaveCoachWorkScheduleResponse saveCoachWorkScheduleResponse = (SaveCoachWorkScheduleResponse) mResult
					.getBizData();

			if (code == 0) {
				// The dialog is kept on the fragment because SaveSuccessDialog dismisses it
				// through parent.fragment.saveSuccessDialog. showButtons is called before show.
				fragment.saveSuccessDialog = new SaveSuccessDialog(this, fragment.activityContext, "保存成功",
						"您还必须到我的技能中完善每个身份信息技能设置，才能开始赚钱，用户才能查到您", "确定", "取消");
				fragment.saveSuccessDialog.showButtons();
				fragment.saveSuccessDialog.show();
				fragment.saveSnapshot();
				
			} else {
				// Server errors go to the fragment's handler with the server's text, or with the
				// fixed busy message when that text is empty.
				fragment.handleErrorCode(code, StringUtils.isEmpty(mResult.getErr()) ? "服务器繁忙" : mResult.getErr());
			}
		}
	}
}
