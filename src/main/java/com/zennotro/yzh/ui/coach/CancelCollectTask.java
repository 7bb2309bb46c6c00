/*
 * Sends a request to cancel the current user's collection of one coach. On success it removes that
 * coach from CoachCollectView's shared list and refreshes the adapter. MenuItemClickListener
 * starts it through executeIfOnline with the coach id as its only parameter, after storing the row
 * position in pendingCount. The result handler also hides the host's progress helper whatever the
 * outcome.
 */
package com.zennotro.yzh.ui.coach;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCollectResponse;
import com.cyrinix.ui.fragment.MyCollectFragment2;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

class CancelCollectTask extends NetworkTask {
	final CoachCollectView collectView;

	CancelCollectTask(CoachCollectView collectView) {
		super(collectView);
		this.collectView = collectView;
	}

	protected Object doInBackground(Object... params) {
		HashMap<String,String> map = new HashMap();
		UserInfoPreferences userInfoPreferences = new UserInfoPreferences(collectView.activity.getApplicationContext());

		map.put("userid",userInfoPreferences.getString("userId", ""));
		// params[0] is the coach id that MenuItemClickListener passes to executeIfOnline.
		map.put("coachid", String.valueOf(params[0]));
		map.put("optype","2");
		return ZpmsApi.fetchNewWithAuth(UserCollectResponse.class,
						((MyApplication) collectView.activity.getApplicationContext()).URL_COLLECT_COACH, map,
						collectView.activity.getApplicationContext());
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		ZpmsResponseMessage response = (ZpmsResponseMessage) result;
		// The host activity must be a MyCollectFragment2, because the cast fails otherwise; the
		// helper is dismissed before the result is checked so it closes on failure too.
		if (((MyCollectFragment2) collectView.activity).activityHelper != null && ((MyCollectFragment2) collectView.activity).activityHelper.isShowing()) {
			((MyCollectFragment2) collectView.activity).activityHelper.dismiss();
		}
		if (null == response) {
			ToastUtil.showToast(collectView.activity, "服务器繁忙");
		} else {
			int code = response.getCode();
			UserCollectResponse userCollectResponse =(UserCollectResponse)response.getBizData();
			if (code == 0) {
				// On code 0 the row is removed by index: pendingCount is an int, so remove(int)
				// deletes the entry at the position the menu click stored, not a matching object.
				collectView.listView.setFoorterViewVisible(false);
				//暂存的教练数据移除
				collectView.coaches.remove(collectView.pendingCount);
				//教练列表刷新数据
				collectView.menuTask.notifyDataSetChanged();
			}
		}
	}
}
