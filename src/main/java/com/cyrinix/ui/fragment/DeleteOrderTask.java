/*
 * Deletes an order on the server and then drops it from MyOrderFragment's list. The order id is
 * the first startTask argument, and the list index comes through the constructor. On code 0,
 * onPostExecute removes that index, then either shows the empty state or refreshes the adapter.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.order.DeleteOrderResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class DeleteOrderTask extends BaseActivityNetworkTask {
	final MyOrderFragment fragment;
	/**
	 * -1 means no list index is known. A successful delete then only hides the footer and shows
	 * the toast, leaving the list as it was.
	 */
	private int position = -1;

	public DeleteOrderTask(MyOrderFragment fragment, int position) {
		super(fragment);
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	protected Object doInBackground(Object... params) {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userid", fragment.prefsManager.getString("userId", ""));
		// params[0] goes through String.valueOf, so any id object is accepted and a null is sent
		// as "null".
		paramMap.put("orderid", String.valueOf(params[0]));
		return ZpmsApi.fetchNewWithAuth(DeleteOrderResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_COACH_DELETE_ORDER, paramMap, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage responseBean = (ZpmsResponseMessage) result;
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		if (responseBean == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = responseBean.getCode();
			// 删除成功后，需要更新视图
			if (code == 0) {
				fragment.orderListView.setFoorterViewVisible(false);
				ToastUtil.showToast(fragment.activityContext, "删除订单成功");
				if (position != -1) {
					fragment.orderList.remove(position);
					//当列表为空时，显示无订单暂无订单，否则就更新数据
					if (fragment.orderList.size() == 0) {
						// When the last order is removed, showNoData takes over the display and
						// the adapter is not notified.
						fragment.orderListView.showNoData(fragment.activityContext);
					} else {
						fragment.orderListAdapter.notifyDataSetChanged();
					}
				}
			} else {
				fragment.handleErrorCode(code, StringUtils.isEmpty(responseBean.getErr()) ? "服务器繁忙" : responseBean.getErr());
			}
		}
	}
}
