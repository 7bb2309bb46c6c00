/*
 * Reloads the first page of collected coaches after a pull-down. doInBackground asks for page 1 of
 * 10 with the app's position, the stored user id and the coach type passed to startTask.
 * onPostExecute closes the dialog, resets paging, clears the current list and ends the pull
 * animation. It then shows either the new list with a fresh adapter or the no-data view.
 */
package com.cyrinix.ui.fragment;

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

class CoachListRefreshTask2  extends BaseActivityNetworkTask{

	final SortCollectCoachFragment fragment;
	
	CoachListRefreshTask2(SortCollectCoachFragment fragment)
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
		// Paging is reset before the reply is read: total count 0, and nextPageIndex 2 because
		// page 1 is the one being loaded.
		fragment.totalCount = 0;
		fragment.nextPageIndex = 2;
		// The old rows are cleared before the reply is checked, so any failure leaves the list
		// empty.
		if ((null!=fragment.coachList)&&(fragment.coachList.size()>0)) {
			fragment.coachList.clear();
			if(null!=fragment.coachAdapter)
			{
				fragment.coachAdapter.notifyDataSetChanged();
			}
		}
		// 停止下拉动画
		fragment.orderListView.onPullDownRefreshComplete();
		fragment.orderListView.setFooterViewNoticeHavaData();
		if(null != message){
			int code = message.getCode();
			CoachListResponse coachListResponse = (CoachListResponse) message
					.getBizData();
			if(code==0)
			{
				if(null == coachListResponse){
					ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
					return;
				}
				coachListResponse.getTotalCount();
				fragment.totalCount = coachListResponse.getTotalCount();
				// The fragment's list field now points at the reply's list object, and the next
				// load-more appends to that object.
				fragment.coachList = coachListResponse.getCoachInfos();
				
				if (null != fragment.coachList && fragment.coachList.size() > 0) {
					fragment.orderListView.showHaveData();
					
					// A new adapter is made because the old one still holds the cleared list
					// object.
					fragment.coachAdapter = new CoachListAdapter5(fragment,fragment.coachList);
					fragment.swipeListView.setAdapter(fragment.coachAdapter);
				} else {
					// An empty or null result shows the no-data view, and the old adapter, whose
					// list was cleared above, is notified so it redraws empty.
					fragment.orderListView.showNoData(fragment.activityContext);
					if(null!=fragment.coachAdapter)
					{
						fragment.coachAdapter.notifyDataSetChanged();
					}
				}
			}else{
				// A nonzero code goes to handleErrorCode with the server message, or with the busy
				// text when that message is empty.
				String err=StringUtils.isEmpty(message.getErr())?"服务器繁忙":message.getErr();
				fragment.handleErrorCode(code, err);
			}
		}else{
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// Page 1 with 10 items, which is why nextPageIndex is set to 2 once the reply arrives.
		paramsMap.put("index", "1");
		paramsMap.put("size", "10");
		paramsMap.put("lati",fragment.app.latitude+"");
		paramsMap.put("longti", fragment.app.longitude+"");
		UserInfoPreferences userinfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
		String userId = userinfoPreferences.getString("userId", "");
		paramsMap.put("userid", userId);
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
