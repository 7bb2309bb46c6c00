/*
 * Fetches a coach's saved work-schedule settings in the background and copies them into
 * SetWorkTimeFragment's fields and views on the UI thread. doInBackground sends the coach id from
 * params[0] to the query endpoint. onPostExecute closes the progress helper and then fills in the
 * province and city names, city code, work days and start and end times. A null response, empty
 * data or missing times fall back to 08:00 and 18:00. A non-zero result code goes to the
 * fragment's handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.coach.QueryCoachWorkScheduleSetingResponseV2_1_1;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class LoadWorkScheduleTask extends BaseActivityNetworkTask {
	LoadWorkScheduleTask(SetWorkTimeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	final SetWorkTimeFragment fragment;

	@SuppressWarnings("deprecation")
	@Override
	protected Object doInBackground(Object... params) { // params[0] == 教练id
		HashMap<String, String> queryValues = new HashMap<String, String>();
		// params[0] can be any object, because String.valueOf turns it into the coachid value.
		queryValues.put("coachid", String.valueOf(params[0]));
		return ZpmsApi
				.fetchNewWithAuth(QueryCoachWorkScheduleSetingResponseV2_1_1.class,
						((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_V_2_1_1,
						queryValues, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object response) {
		super.onPostExecute(response);
		ZpmsResponseMessage message = (ZpmsResponseMessage) response;
		// The progress helper is dismissed before any branch, so it closes on failure as well as
		// success.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		// A null message counts as a failed call: the user gets a toast, and both the fields and
		// the views are reset to the default hours.
		if (message == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			fragment.startTime = "08:00";
			fragment.endTime = "18:00";
			fragment.startTimeText.setText(fragment.startTime);
			fragment.endTimeText.setText(fragment.endTime);
		} else {
			int code = message.getCode();
			QueryCoachWorkScheduleSetingResponseV2_1_1 content = (QueryCoachWorkScheduleSetingResponseV2_1_1) message
					.getBizData();
			// Only code 0 reads the business data; any other code takes the error branch below.
			if (code == 0) {
				if (content == null) {// 无数据
					fragment.startTime = "08:00";
					fragment.endTime = "18:00";
					fragment.startTimeText.setText(fragment.startTime);
					fragment.endTimeText.setText(fragment.endTime);
				} else {
					Area areaProvince = content.getProvince();
					if (areaProvince != null) {
						// A province with a null name is stored as an empty string, so the
						// contains checks below never see null. If there is no province at all,
						// the earlier provinceName is kept.
						fragment.provinceName = areaProvince.getName() == null ? "" : areaProvince
								.getName();
					}
					Area areaCity = content.getCity();
					if (areaCity != null) {
						fragment.cityName = areaCity.getName();
						if (fragment.cityName == null)
							fragment.cityName = "未设定";
						// selectedCityName mirrors the loaded city so CityPickerDialog and saves start
						// from it.
						fragment.selectedCityName = fragment.cityName;
						// If the response has no city, cityName, selectedCityName and cityCode all
						// keep their earlier values, and the text below is built from those.
						fragment.cityCode = areaCity.getCode();
					}
					if (fragment.provinceName.contains("北京") || fragment.provinceName.contains("天津") || fragment.provinceName.contains("上海") || fragment.provinceName.contains("重庆")) {
						fragment.cityText.setText(fragment.cityName);// 首个为直辖市时仅显示后者
					}else //首个非直辖市时显示两者
						fragment.cityText.setText(fragment.provinceName + " "+fragment.cityName);
					fragment.workDay = content.getWorkDay();
					if (fragment.workDay == null || fragment.workDay.length() <= 0) {// 无数据
						fragment.workDay = "";
					} else {
						// The raw work-day string goes through showPrimaryNotice, and the result
						// is passed to checkDays, which marks the days.
						fragment.checkDays(fragment.showPrimaryNotice(fragment.workDay));
					}
					List<Map<String, String>> maps = content.getWorkTime();
					// Only the first map in the work-time list is used, and it must exist and be
					// non-empty. Otherwise the default hours apply.
					if (maps != null && maps.size() > 0 && maps.get(0) != null && maps.get(0).size() > 0) {
						Map<String, String> timeMap = maps.get(0);
						fragment.startTime = timeMap.get("startTime");
						if (fragment.startTime == null || fragment.startTime.length() <= 0) {// 无数据
							fragment.startTime = "08:00";
						} else
							fragment.startTime = fragment.showTertiaryNotice(fragment.startTime);
						fragment.startTimeText.setText(fragment.startTime);
						fragment.endTime = timeMap.get("endTime");
						if (fragment.endTime == null || fragment.endTime.length() <= 0) {// 无数据
							fragment.endTime = "18:00";
						} else
							fragment.endTime = fragment.showTertiaryNotice(fragment.endTime);
						fragment.endTimeText.setText(fragment.endTime);
					} else {
						fragment.startTime = "08:00";
						fragment.endTime = "18:00";
						fragment.startTimeText.setText(fragment.startTime);
						fragment.endTimeText.setText(fragment.endTime);
					}

				}
			} else {
				// On an error code only the two views are reset; the startTime and endTime fields
				// keep whatever they held.
				fragment.startTimeText.setText("08:00");
				fragment.endTimeText.setText("18:00");
				fragment.handleErrorCode(code,
						StringUtils.isEmpty(message.getErr()) ? "服务器繁忙" : message.getErr());
			}
		}
	}
}
