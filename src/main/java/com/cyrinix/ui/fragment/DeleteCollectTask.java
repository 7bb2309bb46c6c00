/*
 * Removes a coach from the user's collection on the server, then drops that row locally.
 * doInBackground sends the stored user id, the coach id given to startTask and optype 2.
 * onPostExecute closes the dialog. On code 0 it removes the row at fragment.deletePosition from
 * coachList and redraws. A null result shows a toast, and a nonzero code changes nothing.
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

class DeleteCollectTask extends BaseActivityNetworkTask {



	final MyCollectFragment fragment;
	DeleteCollectTask(MyCollectFragment fragment){
		super(fragment);
		this.fragment = fragment;
	}

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> map = new HashMap<String, String>();
        UserInfoPreferences pref = new UserInfoPreferences(fragment.getApplicationContext());

        map.put("userid",pref.getString("userId", ""));
        // params[0] is the coach id passed by CollectSwipeMenuItemListener.
        map.put("coachid",String.valueOf(params[0]));
        map.put("optype","2");

        return ZpmsApi.fetchNewWithAuth(UserCollectResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_COLLECT_COACH, map, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
        // The dialog is closed before the result is checked, so it closes on failure too.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        if (msg == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
            return;

        }
        int code = msg.getCode();
        UserCollectResponse response = (UserCollectResponse) msg.getBizData();
        if (code == 0) {
            fragment.wholeOrderListView.setFoorterViewVisible(false);
            // deletePosition is an int, so List.remove removes by index, not by matching an
            // object.
            fragment.coachList.remove(fragment.deletePosition);
            fragment.coachAdapter.notifyDataSetChanged();
        }
    }
}
