/*
 * Loads one page of coaches from the search endpoint and merges it into state shared on the
 * activity: coachList, the stringList of seen ids, distanceAdapter, pageIndex and firstLoad.
 * doInBackground builds the query from activity fields and the saved login state. onPostExecute
 * stops the pull-to-refresh, then does one of three things: shows the no-result view, appends
 * coaches whose ids are new, or rolls back pageIndex on failure. Callers set needRefresh to true
 * to reload from scratch, or to false after incrementing pageIndex for the next page, as the
 * scroll listener does.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoadCoachListTask extends NetworkAsyncTask {

	final MainActivity activity3;

	public LoadCoachListTask(MainActivity activity) {
		super(activity);
		activity3 = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// 准备参数
		Map<String, String> body = new HashMap<String, String>();
		// Page size is fixed at 10. pageIndex belongs to the activity and has already been
		// advanced by the caller for a next-page load.
		body.put("index", "" + activity3.pageIndex);
		body.put("size", "" + 10);
		body.put("lati", "" + activity3.app.latitude);
		body.put("longti", "" + activity3.app.longitude);
		body.put("citycode", activity3.app.serviceCityCode);
		body.put("sort", "" + activity3.sortType);
		// 对于用户是否登录，进行不同处理
		final UserInfoPreferences userInfoPreferences = new UserInfoPreferences(activity3.getApplicationContext());
		// The user id is sent only when the saved isLoging flag is true; otherwise the search runs
		// without it.
		if (userInfoPreferences.getBoolean("isLoging", false)) {
			String userId = userInfoPreferences.getString("userId", "");
			body.put("userid", userId);
		}
		//关键词搜索
		try {
			// The keyword is a fixed string, URL-encoded as UTF-8 before the body goes to
			// fetchNew. UTF-8 is a standard Java charset, so the catch is not expected to run.
			body.put("content", URLEncoder.encode("酒吧", "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each filter is added only when the activity holds a non-empty value, so an empty string
		// means no filter on that field.
		if (!StringUtils.isEmpty(activity3.sexForSearch)) {
			body.put("sex",activity3.sexForSearch);
		}
		if (!StringUtils.isEmpty(activity3.wineDegreeForSearch)) {
			body.put("drink",activity3.wineDegreeForSearch);
		}
		if (!StringUtils.isEmpty(activity3.playDegreeForSearch)) {
			body.put("play", activity3.playDegreeForSearch);
		}
		if (!StringUtils.isEmpty(activity3.minAgeForSearch)) {
			body.put("minage", activity3.minAgeForSearch);
		}
		if (!StringUtils.isEmpty(activity3.maxAgeForSearch)) {
			body.put("maxage", activity3.maxAgeForSearch);
		}

		// 发送请求
		return ZpmsApi.fetchNew(CoachListResponse.class,
				((MyApplication) activity3.getApplicationContext()).URL_SEARCH_COACH_FROM_HEAD, body,
				activity3.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Pull-to-refresh and the footer are reset before the reply is read, so the spinner stops
		// on failure too.
		activity3.coachListView.onPullDownRefreshComplete();
		activity3.coachListView.setFooterViewNoticeHavaData();
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		// A null reply is handled as a server error: the page step is undone and a busy toast is
		// shown.
		if (res == null) {
			rollBackPage();
			ToastUtil.showToast(activity3, "服务器繁忙");
		} else {
			int code = res.getCode();
			CoachListResponse data = (CoachListResponse) res.getBizData();
			if (code == 0) {
				// A total count of 0 empties both lists and drops the adapter, so the next good
				// reply builds a fresh one. The no-result view is then shown.
				if (data==null||data.getTotalCount()==0) {
					if (activity3. coachList != null) {
						activity3. coachList.clear();
					}
					activity3.distanceAdapter = null;
					if (activity3. stringList != null) {
						activity3. stringList.clear();
					}
					View view = View.inflate(activity3.getApplicationContext(),
							R.layout.view_notice_no_result_mainactivity, null);
					activity3.coachListView.showNoData(view);
				} else { // data not null
					// A non-zero total with an empty page keeps the rows already shown and only
					// undoes the pageIndex step.
					if (data.getCoachInfos() == null
							|| data.getCoachInfos().size() == 0) {
						rollBackPage();
					} else {
						activity3.coachListView.showHaveData();
						// A refresh clears earlier rows and the adapter, so the list is rebuilt
						// from this reply and setAdapter runs again below.
						if (activity3. needRefresh) {
							if (activity3. coachList != null) {
								activity3. coachList.clear();
							}
							activity3.distanceAdapter = null;
							if (activity3. stringList != null) {
								activity3. stringList.clear();
							}
						}
						if (activity3. stringList == null) {
							activity3. stringList = new ArrayList<String>();
						}
						// With an existing list, coaches are added only while the server total
						// exceeds the current size. Any coach with an empty or already seen id is
						// skipped; for example, with A and B held and a page of B and C, only C is
						// added.
						if ( activity3. coachList != null) {
							List<CoachInfo> coachInfos = data
									.getCoachInfos();
							if (data.getTotalCount() > activity3.coachList
									.size()) {
								for (CoachInfo coachInfo : coachInfos) {
									if (StringUtils.isEmpty(coachInfo
											.getCoachId())) {
									} else if (activity3. stringList
											.contains(coachInfo
													.getCoachId())) {
									} else {
										activity3. stringList.add(coachInfo
												.getCoachId());
										 activity3. coachList
												.add(coachInfo);
									}
								}
							}
						} else {
							// With no list yet, the reply's own list object becomes coachList and
							// its non-empty ids seed stringList. Entries with empty ids still stay
							// in the list on this path.
							activity3. coachList = data.getCoachInfos();
							for (CoachInfo coachInfo :
									activity3. coachList) {
								if (StringUtils.isEmpty(coachInfo
										.getCoachId())) {
								} else {
									activity3. stringList.add(coachInfo
											.getCoachId());
								}
							}
						}
						// Once the list holds at least the server total, firstLoad turns false and
						// the scroll listener stops requesting pages.
						if (activity3.coachList.size() >= data
								.getTotalCount()) {
							activity3. firstLoad = false;
						}
						// A new adapter is built only after a reset; otherwise the existing one is
						// told that the shared list changed.
						if (activity3.distanceAdapter == null) {
							activity3.distanceAdapter = new CoachDistanceAdapter(activity3);
							((SwipeMenuListView) activity3.coachListView.getRefreshableView())
									.setAdapter(activity3.distanceAdapter);
						} else {
							activity3.distanceAdapter
									.notifyDataSetChanged();
						}
					}
				}
			} else {
				// For a non-zero code, the server message (or a default busy text when it is
				// empty) goes to the activity's handleErrorCode after the rollback.
				String errorMsg = res.getErr();
				rollBackPage();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "服务器繁忙";
				}
				activity3.handleErrorCode(code, errorMsg);
			}
		}
	}

	private void rollBackPage() {
		// Undoes the increment only for a next-page load when rows are already shown; a refresh or
		// an empty list leaves the index alone. For example, pageIndex 3 after a failed next page
		// goes back to 2.
		if (!activity3.needRefresh && activity3.coachList != null && !activity3.coachList.isEmpty()) {
			activity3.pageIndex--;
		}
	}
}
