/*
 * Submits a change to an order's start time and duration as a background network task tied to
 * ChangeTimeFragmentCoach2, then reports the outcome. doInBackground builds the request from the
 * order id and a year-month-day date string passed as params, plus the "HH:mm" text of the grid
 * cell chosen by findMinValue over the fragment's selectedPositions. onPostExecute dismisses the
 * progress helper and then handles the result. On code 0 it flags the app for refresh, shows a
 * toast and closes the fragment; any other code goes to handleErrorCode. The cells in timeViewMap
 * must already be rendered before the task runs.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.ChangeOrderTimeResponse;
import com.zennotro.yzh.bean.order.ChangeOrderTimeReuqest;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ChangeOrderTimeTask extends BaseActivityNetworkTask {

	final ChangeTimeFragmentCoach2 fragment;

	public ChangeOrderTimeTask(ChangeTimeFragmentCoach2 fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		ChangeOrderTimeReuqest request = new ChangeOrderTimeReuqest();

		request.setDuration(fragment.durationHours);

		request.setOrderId((String) params[0]);

		String date = (String) params[1];
		// The deprecated Date constructor counts years from 1900 and months from 0, so year y is
		// passed as y - 1900 and month m as m - 1.
		String[] timeArrays = date.split("-");
		// TimeSlotAdapter writes each cell's text as "HH:mm", so the split below gives hour and
		// minute; for example "08:30" gives 8 and 30.
		TextView shortestTimeView = fragment.timeViewMap.get(fragment.findMinValue(fragment.selectedPositions));
		String time = shortestTimeView.getText().toString().trim();
		String[] times = time.split(":");
		Date startTime = new Date(Integer.parseInt(timeArrays[0]) - 1900, Integer.parseInt(timeArrays[1]) - 1, Integer.parseInt(timeArrays[2]), Integer.parseInt(times[0]),
				Integer.parseInt(times[1]));
		request.setStartTime(startTime);
		request.setUserId(new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", ""));
		// This is the same user type value that the slot query sends as "usertype".
		request.setUserType(2);
		// The response may be null; onPostExecute treats null as a busy server.
		ZpmsResponseMessage response = ZpmsApi.postNew(request, ChangeOrderTimeResponse.class,
				((MyApplication) fragment.getApplicationContext()).URL_CHANGE_ORDER_TIME_V_3_2, fragment.activityContext);
		return response;
	}

	@Override
	protected void onPostExecute(Object resultObject) {
		super.onPostExecute(resultObject);
		// The progress helper is dismissed before any branch, so it closes on success, on error
		// and on a null response.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage response = (ZpmsResponseMessage) resultObject;
		if (response == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = response.getCode();
			switch (code) {
			case 0:
				// 修改成功后，记录一下
				fragment.app.needBackToRefresh = 1;
				// The new time is read before finishWithAnimation, while the view still holds the
				// selected range.
				String newTime = fragment.changeTimeView.getText().toString().trim();
				if (fragment.orderInfo != null) {
					String userName = "";
					UserInfo userInfo = fragment.orderInfo.getUserInfo();
					if (userInfo != null && !StringUtils.isEmpty(userInfo.getDisplayName())) {
						userName = userInfo.getDisplayName();
					}
					// The user is named in the toast only when the order has a user with a
					// non-empty display name; otherwise a generic success message is shown.
					if (!StringUtils.isEmpty(userName)) {
						ToastUtil.showToast(fragment.activityContext, "您已成功将订单时间调整为" + newTime + "，调整通知已经成功发送至用户" + userName);
					} else {
						ToastUtil.showToast(fragment.activityContext, "修改预约时间成功");
					}
				} else {
					ToastUtil.showToast(fragment.activityContext, "修改预约时间成功");
				}
				fragment.finishWithAnimation();
				break;
			default:
				// An empty server error message falls back to the busy-server text.
				fragment.handleErrorCode(code,
						StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
				break;
			}
		}
	}

}
