/*
 * Sends a changed start time for an order to the server, then reports the outcome. doInBackground
 * reads all its input from the fragment: the selected day string, the text of a selected time
 * view, the duration, the address text and the site and venue fields. It combines these into a
 * ChangeOrderTimeReuqest and posts it. onPostExecute closes the progress helper and picks a toast
 * from the response code and fromWhereEnter. On success it flags the app for a refresh and
 * finishes the fragment.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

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

/**
 * 修改预约时间
 * 请求成功后标记返回时刷新已有的数据
 */
public class ChangeOrderTimeTask4 extends	BaseActivityNetworkTask {
    final ChangeTimeFragmentUserWithDwInfo fragment;

	public ChangeOrderTimeTask4(ChangeTimeFragmentUserWithDwInfo fragment) {
		super(fragment);
        this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... args) {
		
		// args[0] must be the order id as a String; any other type throws a ClassCastException
		// here.
		String orderId = (String)args[0];
		double duration = fragment.duration;
		
		
		ChangeOrderTimeReuqest request = new ChangeOrderTimeReuqest();
		request.setDuration(duration);
		request.setOrderId(orderId);
		// The entry at selectedDayIndex must have year, month and day separated by "-". Fewer than
		// three parts makes the indexing below throw.
		String selectedDate = (String) fragment.dateList.get(fragment.selectedDayIndex);
		String[] split = selectedDate.split("-");
		
		
		// The start time comes from the text of the view keyed by minValue(selectedPositions).
		// That text must have the form hour:minute.
		TextView selectTextView2 = (TextView) fragment.timeViewMap.get(fragment.minValue(fragment.selectedPositions));
		String selectedTime = selectTextView2.getText().toString().trim();
		String[] split2 = selectedTime.split(":");
		
		// The deprecated Date constructor counts years from 1900 and months from zero, hence the
		// two subtractions. For example, a month part of "3" becomes 2.
		Date startTime = new Date(Integer.parseInt(split[0])-1900, Integer.parseInt(split[1])-1, Integer.parseInt(split[2]), Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
		
		request.setStartTime(startTime);
		
		UserInfoPreferences userInfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
		// Without a stored userId the request carries an empty string.
		String userId = userInfoPreferences.getString("userId", "");
		request.setUserId(userId);
		// fromWhereEnter is sent as the user type. onPostExecute reuses it: 1 names the coach in
		// the success toast and 2 names the user.
		request.setUserType(fragment.fromWhereEnter);
		
		String address = fragment.addressView.getText().toString().trim();
		
		
		request.setAddress(address);
		
        // Site and venue ids are sent only when all four strings are non-empty and the address
        // text equals venueAddress + venueName + siteName, joined with no separator. If the user
        // edited the address, only the free text is sent.
        if (!StringUtils.isEmpty(fragment.siteId) && !StringUtils.isEmpty(fragment.siteName) &&
        		!StringUtils.isEmpty(fragment.venueName) && !StringUtils.isEmpty(fragment.venueAddress)) {
        	if (address.equals(fragment.venueAddress + fragment.venueName + fragment.siteName)) {
        		request.setSiteId(fragment.siteId);
        		// venueId is optional even when the site matches; it is added only when non-empty.
        		if (!StringUtils.isEmpty(fragment.venueId)) {
            		request.setVenueId(fragment.venueId);
        		}
        	}
        }
		// The posted response object becomes the result passed to onPostExecute.
		return ZpmsApi.postNew(request, ChangeOrderTimeResponse.class, 
				((MyApplication)fragment.getApplicationContext()).URL_CHANGE_ORDER_TIME_3_1, fragment.activityContext);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The progress helper is closed before any outcome is handled, so it never stays open
		// after a reply.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage response = (ZpmsResponseMessage)result;
		// A null result shows the same fallback text used below when the server gives no error
		// message.
		if (response == null) {
			ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
		} else {
			int code = response.getCode();
			if (code == 0) {
                // Set on the application object shared across screens.
                fragment.app.needBackToRefresh = 1;
				String changeTime = fragment.changeTimeView.getText().toString().trim();
				// With orderInfo present, the toast names the other party when that name is known.
				// It falls back to a generic success text when the name is empty. A fromWhereEnter
				// other than 1 or 2 shows no toast at all.
				if (fragment.orderInfo != null) {
					String userName = "";
					UserInfo userInfo = fragment.orderInfo.getUserInfo();
					if (userInfo != null && !StringUtils.isEmpty(userInfo.getDisplayName())) {
						userName = userInfo.getDisplayName();
					}
					String coachName = "";
					CoachInfo coachInfo = fragment.orderInfo.getCoachInfo();
					if (coachInfo != null) {
						UserInfo userInfo2 = coachInfo.getUserInfo();
						if (userInfo2 != null && !StringUtils.isEmpty(userInfo2.getDisplayName())) {
							coachName = userInfo2.getDisplayName();
						}
					}
					
					if (fragment.fromWhereEnter == 1) {
						if (!StringUtils.isEmpty((coachName))) {
							ToastUtil.showToast(fragment.activityContext, "\u60a8\u5df2\u6210\u529f\u5c06\u8ba2\u5355\u65f6\u95f4\u8c03\u6574\u4e3a" + changeTime + "\uff0c\u8c03\u6574\u901a\u77e5\u5df2\u7ecf\u6210\u529f\u53d1\u9001\u81f3\u966a\u7ec3" + coachName);
						} else {
							ToastUtil.showToast(fragment.activityContext, "\u4fee\u6539\u9884\u7ea6\u65f6\u95f4\u6210\u529f");
						}
					} else if (fragment.fromWhereEnter == 2) {
						if (!StringUtils.isEmpty((userName))) {
						    ToastUtil.showToast(fragment.activityContext, "\u60a8\u5df2\u6210\u529f\u5c06\u8ba2\u5355\u65f6\u95f4\u8c03\u6574\u4e3a" + changeTime + "\uff0c\u8c03\u6574\u901a\u77e5\u5df2\u7ecf\u6210\u529f\u53d1\u9001\u81f3\u7528\u6237" + userName);
						} else {
							ToastUtil.showToast(fragment.activityContext, "\u4fee\u6539\u9884\u7ea6\u65f6\u95f4\u6210\u529f");
						}
					}
				} else {
					ToastUtil.showToast(fragment.activityContext, "\u4fee\u6539\u9884\u7ea6\u65f6\u95f4\u6210\u529f");
				}
				
				
				// Runs after every successful response, whichever toast was chosen.
				fragment.finishWithAnimation();
			} else {
				// Non-zero codes go to handleErrorCode. The server's err text is passed when
				// present, and the fallback text otherwise.
				fragment.handleErrorCode(code, StringUtils.isEmpty(response.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : response.getErr());
			}
		}
	}
	
}
