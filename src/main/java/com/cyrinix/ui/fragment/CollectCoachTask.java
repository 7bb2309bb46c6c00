/*
 * Sends a collect or uncollect request for the coach shown in CoachInfoFragment and updates its
 * favourite button. The caller passes the op type, user id and coach id as the three task
 * arguments. doInBackground keeps the op type in collectType, so onPostExecute knows which state
 * to show when the authenticated request returns.
 */
package com.cyrinix.ui.fragment;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserCollectResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class CollectCoachTask extends BaseActivityNetworkTask {
	/**
	 * Op type; doInBackground overwrites it with the first task argument, and onPostExecute reads
	 * it on the UI thread to choose the new button state.
	 */
	private String collectType = "1";
	final CoachInfoFragment coachFragment;
	
	CollectCoachTask(CoachInfoFragment coachinfofragment) {
        super(coachinfofragment);
        coachFragment = coachinfofragment;
    }
	
	protected Object doInBackground(Object[] aobj) {
		Map<String, String> m = new HashMap<String, String>();
		// aobj[0] goes through String.valueOf, so either an Integer or a String works. aobj[1] and
		// aobj[2] are cast and must be Strings or null.
		m.put("optype", String.valueOf(aobj[0]));
		collectType = String.valueOf(aobj[0]);
		m.put("userid", (String) aobj[1]);
		m.put("coachid", (String) aobj[2]);
		// Unlike the profile load, this request goes through fetchNewWithAuth.
		ZpmsResponseMessage zpmsresponsemessage = ZpmsApi.fetchNewWithAuth(UserCollectResponse.class, 
				((MyApplication)coachFragment.getApplicationContext()).URL_COLLECT_COACH, m, coachFragment.getApplicationContext());
		return zpmsresponsemessage;
	 }
	
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		if (coachFragment.activityHelper != null && coachFragment.activityHelper.isShowing())
			coachFragment.activityHelper.dismiss();
		ZpmsResponseMessage zpmsresponsemessage = (ZpmsResponseMessage) obj;
		if (zpmsresponsemessage == null) {
			ToastUtil.showToast(coachFragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
		} else {
			int code = zpmsresponsemessage.getCode();
			if (code == 0) {
				// Op type 1 marks the coach as collected and 2 as not collected, each with its own
				// icon, label and toast. Any other value succeeds without changing the button.
				if ("1".equals(collectType)) {
					coachFragment.collected = true;
					coachFragment.goHomeButton.setImageResource(R.drawable.order_detail_collected);
					coachFragment.goHomeText.setText("已收藏");
					ToastUtil.showToast(coachFragment.activityContext, "教练已收藏");
				} else if ("2".equals(collectType)) {
					coachFragment.collected = false;
					coachFragment.goHomeButton.setImageResource(R.drawable.order_detail_collect);
					coachFragment.goHomeText.setText("收藏");
					ToastUtil.showToast(coachFragment.activityContext, "教练已取消收藏");
				}
			} else {
				// On an error code the server message, or the fallback text, goes to
				// handleErrorCode, and collected and the button stay unchanged.
				String err = null;
				if (StringUtils.isEmpty(zpmsresponsemessage.getErr())) {
					err = "\u670d\u52a1\u5668\u7e41\u5fd9";
				} else {
					err = zpmsresponsemessage.getErr();
				}
				coachFragment.handleErrorCode(code, err);
			}
		}
	 }

}
