/*
 * Reloads the collected-coach list from page one on pull-down. doInBackground sends the same
 * request as load-more but with index fixed at 1. onPostExecute clears the old rows, sets
 * totalCount to 0 and nextPageIndex to 2, and ends the pull-down header. On code 0 it takes the
 * server's list as coachList and binds a new CoachListAdapter2 over it, or shows emptyView when
 * the list is null or empty. CollectRefreshListener creates and starts it.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class CoachListRefreshTask extends BaseActivityNetworkTask {

	final MyCollectFragment fragment;
	CoachListRefreshTask(MyCollectFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		// Page one is always requested; load-more continues from nextPageIndex.
		map.put("index","1");
		map.put("size", "10");
		map.put("lati",fragment.app.latitude+"");

		map.put("longti",fragment.app.longitude+"");
		UserInfoPreferences pref = new UserInfoPreferences(fragment.getApplicationContext());
		map.put("userid",pref.getString("userId", ""));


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
		fragment.totalCount = 0;
		// Page 1 is the one fetched here, so the next load-more asks for page 2.
		fragment.nextPageIndex=2;
		// The old rows are cleared and redrawn before the result is checked, so stale rows
		// disappear even if this request fails.
		if(fragment.coachList != null && fragment.coachList.size()>0){
			fragment.coachList.clear();
			if(fragment.coachAdapter!=null){
				fragment.coachAdapter.notifyDataSetChanged();
			}
		}
		fragment.wholeOrderListView.onPullDownRefreshComplete();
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
			// coachList becomes the response's own list object, or null if the response has none.
			// The new adapter, load-more and delete all work on this one object.
			fragment.coachList=response.getCoachInfos();
			if (fragment.coachList!= null && fragment.coachList.size() > 0) {
				fragment.wholeOrderListView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
				// Each successful refresh binds a fresh adapter to swipeListView instead of
				// reusing the old one.
				fragment.coachAdapter = new CoachListAdapter2(fragment,fragment.coachList);
				fragment.swipeListView.setAdapter(fragment.coachAdapter);
			}else {
				// 服务器返回无教练，显示空白图
				fragment.wholeOrderListView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				// The old adapter, whose list was just cleared, is told to redraw empty.
				if(fragment.coachAdapter!=null){
					fragment.coachAdapter.notifyDataSetChanged();
				}
			}
		} else {
			fragment.handleErrorCode(code, StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
		}
	}

}
