/*
 * Removes a coach from the user's collection. doInBackground posts the stored user id, the coach
 * id and optype 2 to the app's collect-coach URL. onPostExecute closes the progress dialog and, on
 * code 0, hides the footer, drops the row at deletePosition and refreshes the adapter.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCollectResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

class DeleteCollectTask2 extends BaseActivityNetworkTask{

	final SortCollectCoachFragment fragment;
	
	DeleteCollectTask2(SortCollectCoachFragment fragment)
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
		if(null!=message)
		{
			int code = message.getCode();
			UserCollectResponse colldectionResp = (UserCollectResponse) message
					.getBizData();
			// A nonzero code leaves the list unchanged with no message; only a null reply shows
			// the busy toast.
			if(code==0)
			{
				fragment.orderListView.setFoorterViewVisible(false);
				// Removes by the saved deletePosition, so that field must still point at the
				// swiped row when the reply arrives.
				fragment.coachList.remove(fragment.deletePosition);
				fragment.coachAdapter.notifyDataSetChanged();
			}
		}else{
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		
		UserInfoPreferences userinfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
		
		paramsMap.put("userid", userinfoPreferences.getString("userId", ""));
		// params[0] is the coach id that CoachMenuItemClickListener3 passes to startTask.
		paramsMap.put("coachid", String.valueOf(params[0]));
		paramsMap.put("optype", "2");
		
		ZpmsResponseMessage message = ZpmsApi.fetchNewWithAuth(
				UserCollectResponse.class,
				((MyApplication) (fragment.getApplicationContext())).URL_COLLECT_COACH, paramsMap,
				fragment.getApplicationContext());
		return message;
	}

}
