/*
 * Posts a request moving an order to a newly chosen start time and reports the outcome on a
 * ChangeTimeFragmentDw. doInBackground builds the request from the fragment's selected duration,
 * the label of its earliest selected cell, the stored user id and the order's venue and site.
 * onPostExecute closes activityHelper, then finishes the fragment on code 0 or hands any other
 * code to handleErrorCode. The fragment's selection must be set before the task runs.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.ChangeOrderTimeResponse;
import com.zennotro.yzh.bean.order.ChangeOrderTimeReuqest;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"unchecked"})
public class ChangeOrderTimeTask2 extends BaseActivityNetworkTask {
	public ChangeOrderTimeTask2(ChangeTimeFragmentDw ctfDw) {
		super(ctfDw);
		fragment = ctfDw;
	}

	final ChangeTimeFragmentDw fragment;

	@Override
	protected Object doInBackground(Object... params) {
		ChangeOrderTimeReuqest request = new ChangeOrderTimeReuqest();
		request.setDuration(fragment.selectedDuration);
		// params[0] must be the order id and params[1] the day as year-month-day, split on '-'.
		request.setOrderId((String) params[0]);
		String[] dateStrings = ((String) params[1]).split("-");
		// Hour and minute come from the text of the cell at the lowest selected position, so a
		// label of 09:30 yields 9 and 30.
		String[] split = ((TextView) fragment.timeViewMap.get(fragment.findMin(fragment.selectedPositions))).getText().toString().trim().split(":");
		// The deprecated Date constructor counts years from 1900 and months from zero, hence the
		// two offsets; the time is local.
		request.setStartTime(new Date(Integer.parseInt(dateStrings[0]) - 1900, Integer.parseInt(dateStrings[1]) - 1, Integer.parseInt(dateStrings[2]), Integer
				.parseInt(split[0]), Integer.parseInt(split[1])));
		request.setUserId(new UserInfoPreferences(fragment.getApplicationContext()).getString(
				"userId", ""));
		request.setUserType(1);
		request.setOrderType(4);
		
		// Venue and site ids are sent only when both info objects exist and the id is non-empty.
		if(fragment.orderInfo!=null&&fragment.orderInfo.getVenueInfo()!=null&&fragment.orderInfo.getSiteInfo()!=null){
			String venueId = fragment.orderInfo.getVenueInfo().getVenueId();
			String siteId = fragment.orderInfo.getSiteInfo().getSiteId();
			
			if(!StringUtils.isEmpty(venueId)){
				request.setVenueId(venueId);
			}
			if(!StringUtils.isEmpty(siteId)){
				request.setSiteId(siteId);
			}
			
			
		}	
		
		return ZpmsApi.postNew(request, ChangeOrderTimeResponse.class,
					((MyApplication) fragment.getApplicationContext()).URL_CHANGE_ORDER_TIME_V_3_2, fragment.activityContext);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		if (msg == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = msg.getCode();
			if (code == 0) {
				fragment.app.needBackToRefresh = 1;
				String trim = fragment.newTimeView.getText().toString().trim();
				ToastUtil.showToast(fragment.activityContext, "您已成功将订单时间调整为" + trim);
				fragment.finishWithAnimation();
			}else {
				fragment.handleErrorCode(code, StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
			}
		}
	}
}
