/*
 * Loads one page of the user's balance bills in the background and merges it into the fragment's
 * balanceItems on the UI thread. Each request sends the user id, the current page, a page size of
 * 10, an optional business type and a fixed start-to-now time range. Results replace the list when
 * isRefreshing is set and are appended otherwise. canLoadMore is cleared once the list reaches the
 * server's total count. Failures and empty pages undo the page increment through rollBackPage.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.BusinessInfo;
import com.zennotro.yzh.bean.user.UserBusinessListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 加载账单数据
 * ClassName: BillListTask <br/> 
 */
public class BillListTask extends BaseActivityNetworkTask {

	final BillListOFBalanceFragment billListFragment;
	
	public BillListTask(BillListOFBalanceFragment billListFragment) {
		super(billListFragment);
		this.billListFragment = billListFragment;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// Any exception during setup or the request leaves this null, which onPostExecute reports
		// as a busy server.
		ZpmsResponseMessage respMsg = null;
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			UserInfoPreferences preferences = new UserInfoPreferences(
					billListFragment.getApplicationContext());
			String userId = preferences.getString("userId", "");
			paramMap.put("userid", userId);
			// Pages are 1-based, as set by the refresh listener, and each page asks for 10 rows.
			paramMap.put("index", billListFragment.page + "");
			paramMap.put("size", 10 + "");
			int postType = billListFragment.billType;
			// A billType of 0 sends no businesstype parameter, so all types are requested.
			if (postType != 0) {
				paramMap.put("businesstype", "" + postType);
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Date takes the year minus 1900 and a zero-based month, so the start is a fixed local
			// midnight. The end is the current moment.
			Date date1 = new Date(2014 - 1900, 2 - 1, 1, 0, 0, 0);
			Date date2 = new Date();
			String startTime = format.format(date1);
			String endTime = format.format(date2);
			// Both times are URL-encoded as UTF-8, because the formatted value contains a space
			// and colons.
			paramMap.put("starttime", URLEncoder.encode(startTime, "utf-8"));
			paramMap.put("endtime", URLEncoder.encode(endTime, "utf-8"));

			String url = ((MyApplication) billListFragment.getApplicationContext())
					.URL_GET_BILL_OF_BALANCE_V2_7_1;

			respMsg = ZpmsApi.fetchWithAuth(UserBusinessListResponse.class, url,
					paramMap, billListFragment.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return respMsg;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The pull-down spinner is stopped and the footer is reset first, so neither stays stuck
		// whatever the result.
		billListFragment.listView.onPullDownRefreshComplete();
		billListFragment.listView.setFooterViewNoticeHavaData();
		ZpmsResponseMessage respMsg = (ZpmsResponseMessage) result;
		if (respMsg == null) {
			rollBackPage();
			ToastUtil.showToast(billListFragment.activityContext, "服务器繁忙");
		} else {
			int errCode = respMsg.getCode();
			UserBusinessListResponse billListResp = (UserBusinessListResponse) respMsg
					.getBizData();
			if (errCode == 0) {
				// A total of zero clears the list, drops the adapter and shows the empty view. It
				// returns before canLoadMore or the page are touched.
				if (billListResp == null || billListResp.getTotalCount() == 0) {
					if (billListFragment.balanceItems != null) {
						billListFragment.balanceItems.clear();
					}
					// billAdapter is the list adapter; setting it to null forces a
					// new adapter on the next load.
					billListFragment.billAdapter = null;
					billListFragment.listView.showNoData(billListFragment.activityContext);
					return;
				}
				if (billListResp.getBusinessInfos() == null
						|| billListResp.getBusinessInfos().size() == 0) {
					// An empty page under a non-zero total keeps the current items and steps the
					// page back so the same index can be retried.
					rollBackPage();
				} else {
					billListFragment.listView.showHaveData();
					if (billListFragment.isRefreshing) { // 第一次进入已删除旧数据
						if (billListFragment.balanceItems != null) {
							billListFragment.balanceItems.clear();
						}
						billListFragment.billAdapter = null;
					}
					if (billListFragment.balanceItems != null) {
						// 接口请求 使用新数据
						List<BusinessInfo> billItems = billListResp
								.getBusinessInfos();
						billListFragment.balanceItems.addAll(billItems);
					} else {
						// With no list yet, the response's own list becomes balanceItems, and
						// later pages are appended to that same object.
						billListFragment.balanceItems = billListResp.getBusinessInfos();
					}
					// For example, with a total of 23 and 10 per page, after page 3 the list holds
					// 23 items, so canLoadMore turns false and the scroll listener shows the
					// no-more footer.
					if (billListFragment.balanceItems != null
							&& billListFragment.balanceItems.size() >= billListResp
									.getTotalCount()) {
						billListFragment.canLoadMore = false;
					}

					// A null adapter, either first load or one dropped by a refresh, is rebuilt
					// and attached. Otherwise the existing adapter is told the list changed.
					if (billListFragment.billAdapter == null) {
						// 初始化列表adpater
						billListFragment.billAdapter = new BillListAdapter(
								billListFragment);
						((ListView) billListFragment.listView
								.getRefreshableView())
								.setAdapter(billListFragment.billAdapter);
					} else {
						billListFragment.billAdapter.notifyDataSetChanged();
					}

				}
			} else {
				String message = respMsg.getErr();
				if (StringUtils.isEmpty(message)) {
					message = "服务器繁忙";
				}
				rollBackPage();
				billListFragment.handleErrorCode(errCode, message);
			}
		}
	}

	/**
	 * Undoes the scroll listener's page++ only for a load-more on a non-empty list. For example, a
	 * failed page 3 returns page to 2, so the next settle at the bottom asks for 3 again. A
	 * refresh keeps page at 1.
	 */
	private void rollBackPage() {
		if (!billListFragment.isRefreshing && billListFragment.balanceItems != null && !billListFragment.balanceItems.isEmpty()) {
			billListFragment.page--;
		}
	}
	
}
