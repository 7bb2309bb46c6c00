/*
 * Posts one day's work and rest times for a coach and reloads the day on success. doInBackground
 * builds a ModifyCoachWorkScheduleRequest from the coach id in params[0], the fragment's
 * selectedDate parsed as yyyy年MM月dd日, and the reformatted texts of workTimeText and restTimeText.
 * onPostExecute closes the progress helper. It then either shows a success toast, clears both
 * texts and calls reloadWorkTime, or passes the error code to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.ModifyCoachWorkScheduleRequest;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

class SaveWorkTimeTask extends BaseActivityNetworkTask {

	SaveWorkTimeTask(SetOneDayWordTimeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	final SetOneDayWordTimeFragment fragment;

	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	@Override
	protected Object doInBackground(Object... params) {
		ModifyCoachWorkScheduleRequest request = new ModifyCoachWorkScheduleRequest();
		request.setCoachUserId(String.valueOf(params[0]));
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date();
		String showText = fragment.selectedDate;
		try {
			// If parsing fails, the date stays at the current moment from new Date().
			date = format.parse(fragment.selectedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		request.setDate(date);
		if ("".equals(fragment.workTimeText.getText().toString())) {
			request.setWorkTime("");
		} else {
			// Spaces become commas and colons are removed, so "08:00 08:30" is sent as
			// "0800,0830". Empty text is sent as an empty string.
			request.setWorkTime(fragment.workTimeText.getText().toString().trim()
					.replace(" ", ",").replace(":", ""));
		}
		if ("".equals(fragment.restTimeText.getText().toString())) {
			request.setRestTime("");
		} else {
			request.setRestTime(fragment.restTimeText.getText().toString().trim()
					.replace(" ", ",").replace(":", ""));
		}
		return ZpmsApi
				.postNew(request, ModifyCoachWorkScheduleRequest.class,
						((MyApplication) fragment.getApplicationContext()).URL_SAVE_COACH_WORK_TIME_LIST_V_2_1_1,
						fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object response) {
		super.onPostExecute(response);
		ZpmsResponseMessage message = (ZpmsResponseMessage) response;
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		if (message == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = message.getCode();
			ModifyCoachWorkScheduleRequest content = (ModifyCoachWorkScheduleRequest) message
					.getBizData();
			if (code == 0) {// 成功
				ToastUtil.showToast(fragment.activityContext, "保存成功");
				// Both texts are cleared before reloadWorkTime so that the reload starts from
				// empty selections.
				fragment.workTimeText.setText("");
				fragment.restTimeText.setText("");
				fragment.reloadWorkTime();
			} else {
				fragment.handleErrorCode(code,
						StringUtils.isEmpty(message.getErr()) ? "服务器繁忙" : message.getErr());
			}
		}
	}
}
