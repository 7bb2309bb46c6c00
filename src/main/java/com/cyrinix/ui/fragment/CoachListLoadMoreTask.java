/*
 * Fetches the next page of collected coaches and appends it to the list already shown.
 * doInBackground sends page nextPageIndex, 10 rows, the app's coordinates and the stored user id.
 * onPostExecute runs after it, closes the progress dialog and resets the footer. On code 0 it
 * stores the server total, appends the rows and advances nextPageIndex. CollectScrollListener
 * starts it, and it expects CoachListRefreshTask to have set coachList and coachAdapter first.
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

class CoachListLoadMoreTask extends BaseActivityNetworkTask{

	final MyCollectFragment fragment;
	CoachListLoadMoreTask(MyCollectFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		// nextPageIndex is the page number to fetch, starting at 2 after a refresh.
		map.put("index",String.valueOf(fragment.nextPageIndex));
		// The page size of 10 must match the 10 used in CollectScrollListener's remaining-rows
		// check.
		map.put("size", "10");
		map.put("lati",fragment.app.latitude+"");
		map.put("longti",fragment.app.longitude+"");
		UserInfoPreferences pref = new UserInfoPreferences(fragment.getApplicationContext());
		map.put("userid",pref.getString("userId", ""));
		
		// These filters match CoachListRefreshTask's, so each page continues the same listing.
		map.put("type","4");
		map.put("sort","1");
		map.put("coachtype","");
		
		return ZpmsApi.fetchNewWithAuth(CoachListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_GET_COACH_LIST, map, fragment.getApplicationContext());
	}
	
	
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		// totalCount is cleared before the result is checked. After any failure it stays 0, so the
		// scroll check 0 - (n-1)*10 is never positive and no further page is requested.
		fragment.totalCount = 0;
		fragment.wholeOrderListView.setFooterViewNoticeHavaData();
		
		if (msg == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			
			return;
		}
		int code = msg.getCode();
		CoachListResponse response =  (CoachListResponse) msg.getBizData();
		if (code == 0) {
			if (response == null) {
				ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
				return;
			}
			fragment.totalCount = response.getTotalCount();
			List<CoachInfo> responseCoachList=response.getCoachInfos();
			if (responseCoachList!= null && responseCoachList.size() > 0) {

				// nextPageIndex advances only when a non-empty page arrives.
				fragment.nextPageIndex ++;
				// Appending assumes a refresh already set coachList and coachAdapter; otherwise
				// these calls have no list or adapter to use.
				fragment.coachList.addAll(responseCoachList);
				fragment.coachAdapter.notifyDataSetChanged();
			}else {
				ToastUtil.showToast(fragment.activityContext, "暂无数据");
				fragment.coachAdapter.notifyDataSetChanged();
				
			}
		} else {
			// For a nonzero code, the server's err text is passed on, or 服务器繁忙 when that text is
			// empty.
			fragment.handleErrorCode(code, StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
		}
	}
}
