/*
 * Loads the next page of collected coaches in the background and merges it into the fragment's
 * list. The scroll listener starts it when the last row is visible and more coaches remain.
 * doInBackground builds the request from the fragment's page index, the app's position and the
 * stored user id. onPostExecute closes the progress dialog, restores the footer, updates
 * totalCount and appends any coaches that came back.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Fetches page nextPageIndex and appends it to the current coach list.
 */
class CoachListLoadMoreTask2 extends BaseActivityNetworkTask{

	final SortCollectCoachFragment fragment;
	
	CoachListLoadMoreTask2(SortCollectCoachFragment fragment)
	{
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		ZpmsResponseMessage message = (ZpmsResponseMessage)obj;
		// 关闭圈圈
		if ((null!=fragment.activityHelper)&&(fragment.activityHelper.isShowing())) {
			fragment.activityHelper.dismiss();
		}
				
		// totalCount is zeroed first, so after a null or failed reply it stays 0 and the scroll
		// listener sees no coaches left to load.
		fragment.totalCount = 0;

		fragment.orderListView.setFooterViewNoticeHavaData();
	
		if (message == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else
		{
			int code = message.getCode();
			CoachListResponse coachListResponse = (CoachListResponse) message
					.getBizData();
			if(code==0)
			{
				// A success code with no body is treated like a busy server and returns before the
				// adapter is notified.
				if (coachListResponse == null) {
					ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
					return;
				}
				fragment.totalCount = coachListResponse.getTotalCount();
				List<CoachInfo> tempCoachList = coachListResponse.getCoachInfos();
				
				if ((null != tempCoachList)&&(tempCoachList.size() > 0)) {
					// nextPageIndex advances only when the page brought items, so an empty page is
					// asked for again on the next load.
					fragment.nextPageIndex++;
					fragment.coachList.addAll(tempCoachList);
					fragment.coachAdapter.notifyDataSetChanged();
				} else {
					fragment.coachAdapter.notifyDataSetChanged();
				}
			}else{
				// A nonzero code goes to the fragment's handleErrorCode with the server message,
				// or with the busy text when that message is empty.
				String err=StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr();
				fragment.handleErrorCode(code, err);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// Page index comes from nextPageIndex, with 10 items per page like the first load.
		paramsMap.put("index", String.valueOf(fragment.nextPageIndex));
		paramsMap.put("size", "10");
		paramsMap.put("lati", fragment.app.latitude + "");
		paramsMap.put("longti", fragment.app.longitude + "");
		UserInfoPreferences userinfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = userinfoPreferences.getString("userId", "");
		paramsMap.put("userid", userId);
		// These fields match the refresh task and only index differs, so each page continues the
		// same sorted list.
		paramsMap.put("type", "4");
		paramsMap.put("sort", "1");
		paramsMap.put("coachtype", String.valueOf(params[0]));
		
		ZpmsResponseMessage message = ZpmsApi.fetchNewWithAuth(
				CoachListResponse.class,
				((MyApplication) (fragment.getApplicationContext())).URL_GET_COACH_LIST, paramsMap,
				fragment.getApplicationContext());
		return message;
	}

}
