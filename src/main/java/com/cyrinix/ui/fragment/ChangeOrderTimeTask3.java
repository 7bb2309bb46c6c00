/*
 * Sends a request to move an existing order to a new start time, then reports the result on the
 * fragment that started it. doInBackground expects params[0] to be the order id and params[1] a
 * "year-month-day" date string. It takes the hour and minute from the text of the earliest
 * selected slot view, adds the fragment's selected duration, and posts the request. onPostExecute
 * dismisses the progress dialog and shows a toast. On success it marks the app for refresh and
 * closes the fragment; any other code goes to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.order.ChangeOrderTimeResponse;
import com.zennotro.yzh.bean.order.ChangeOrderTimeReuqest;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ChangeOrderTimeTask3 extends BaseActivityNetworkTask {

	public ChangeOrderTimeTask3(ChangeTimeFragmentUser user) {
		super(user);
		fragment = user;
	}
	
	final ChangeTimeFragmentUser fragment;

	@SuppressWarnings("deprecation")
	@Override
	protected Object doInBackground(Object... params) {
		ChangeOrderTimeReuqest request = new ChangeOrderTimeReuqest();
		request.setDuration(fragment.selectedDuration);
		request.setOrderId((String) (params[0]));
		String[] tempdates = ((String) params[1]).split("-");
		// The slot text is "HH:mm", as TimeSlotAdapter3 writes it, so splitting on ":" gives hour
		// and minute. The view is the one at the lowest selected position.
		String[] timeStr = fragment.timeViewMap.get(fragment.minOf(fragment.selectedPositions))
				.getText().toString().trim().split(":");
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
		// date parts y-m-d become (y-1900, m-1, d).
		request.setStartTime(new Date(Integer.parseInt(tempdates[0]) - 1900,
				Integer.parseInt(tempdates[1]) - 1,
				Integer.parseInt(tempdates[2]),
				Integer.parseInt(timeStr[0]), Integer.parseInt(timeStr[1])));
		// If no user id is stored, an empty string is sent.
		request.setUserId(new UserInfoPreferences(fragment.getApplicationContext())
				.getString("userId", ""));
		request.setUserType(1);
		return ZpmsApi.postNew(request, ChangeOrderTimeResponse.class,
				((MyApplication)fragment.getApplicationContext()).URL_CHANGE_ORDER_TIME_V_3_2, fragment.activityContext);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		// A null result means the post produced no response, and it is reported as "server busy".
		if (msg == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = msg.getCode();
			if (code == 0) {
				// Setting this flag to 1 marks the order data for reloading when the user returns
				// to the previous screen.
				fragment.app.needBackToRefresh = 1;
				String timeString = fragment.changeTimeView.getText().toString()
						.trim();
				String coachName = "";
				// The coach's display name is reached through three nullable levels. If any level
				// is missing or the name is empty, the plain success toast is shown instead of the
				// one that names the coach.
				if (fragment.orderInfo != null) {
					CoachInfo coachInfo = fragment.orderInfo.getCoachInfo();

					if (coachInfo != null) {
						UserInfo userInfo = coachInfo.getUserInfo();
						if (userInfo != null) {
							if (!StringUtils.isEmpty(userInfo.getDisplayName())) {
								coachName = userInfo.getDisplayName();
							}
						}
					}

					if (StringUtils.isEmpty(coachName)) {
						ToastUtil.showToast(fragment.activityContext, "修改预约时间成功");
					} else {
						ToastUtil.showToast(fragment.activityContext, "您已成功将订单时间调整为"
								+ timeString + "，调整通知已经成功发送至陪练" + coachName);
					}
				} else {
					ToastUtil.showToast(fragment.activityContext, "修改预约时间成功");
				}
				
				fragment.finishWithAnimation();
			} else {
				 // An empty server error text is replaced by the generic "server busy" message.
				 fragment.handleErrorCode(code,StringUtils.isEmpty(msg.getErr())?"服务器繁忙":msg.getErr());
			}
		}
	}

}
