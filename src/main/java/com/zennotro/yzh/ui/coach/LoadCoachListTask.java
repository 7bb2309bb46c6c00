/*
 * Loads one page of coaches in the background and merges it into CoachCollectView's shared state
 * on the UI thread. The request carries the view's page index, a fixed page size of 10, the
 * application's latitude and longitude, and the stored user id. On success the result handler
 * appends the page, or replaces the list when refreshing is set, then creates or refreshes the
 * CoachListAdapter. It clears hasMore once the list reaches the server total and shows an empty
 * state when that total is 0. Failures call rollBackPage, which steps page back by one for loads
 * that are not refreshes.
 */
package com.zennotro.yzh.ui.coach;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.cyrinix.ui.fragment.MyCollectFragment2;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class LoadCoachListTask extends NetworkTask{
    final CoachCollectView collectView;

    LoadCoachListTask(CoachCollectView collectView) {
        super(collectView);
        this.collectView = collectView;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> values = new HashMap<String, String>();

        // 访问第几页
        values.put("index", collectView.page + "");
        // 每页条数
        values.put("size", "10");
        // 纬度
        MyApplication app = (MyApplication) collectView.activity
                .getApplicationContext();
        values.put("lati", app.latitude + "");
        // 经度
        values.put("longti", app.longitude + "");

        UserInfoPreferences userInfoPreferences = new UserInfoPreferences(
                collectView.activity.getApplicationContext());
        values.put("userid", userInfoPreferences.getString("userId", ""));

        // 查询类型
        values.put("type", "4");

        // 排序类型
        values.put("sort", "1");
        // 教练车类型
        values.put("coachtype", "");


        return ZpmsApi.fetchNewWithAuth(CoachListResponse.class,
                ((MyApplication) collectView.activity.getApplicationContext()).URL_GET_COACH_LIST, values,
                collectView.activity.getApplicationContext());

    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Runs before the result is inspected, so the pull-down indicator stops and the footer
        // resets on every outcome, a null response included.
        collectView.listView.onPullDownRefreshComplete();
        collectView.listView.setFooterViewNoticeHavaData();

        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        if (null == response) {
            rollBackPage();
            ToastUtil.showToast(collectView.activity, "服务器繁忙");
        } else {
            int code = response.getCode();
            CoachListResponse coachResponse = (CoachListResponse) response
                    .getBizData();
            if (code == 0) {
                if (coachResponse != null && coachResponse.getTotalCount() != 0) {
                    if (coachResponse.getCoachInfos() != null
                            && coachResponse.getCoachInfos().size() != 0) {
                        collectView.listView.showHaveData();
                        // On refresh the old rows are dropped and the adapter reference is
                        // cleared, which makes the code below set a fresh adapter on the list
                        // view.
                        if (collectView.refreshing) {
                            if (collectView.coaches != null) {
                                collectView.coaches.clear();
                            }
                            collectView.menuTask = null;
                        }
                        if (collectView.coaches != null) {
                            List<CoachInfo> list = coachResponse
                                    .getCoachInfos();
                            // Appends only while the server total exceeds what is held. For
                            // example, a total of 12 with 10 held appends the next 2, giving 12,
                            // and the check below then sets hasMore to false.
                            if (coachResponse.getTotalCount() > collectView.coaches.size()) {
                                collectView.coaches.addAll(list);
                            }
                        } else {
                            // With no list yet, the response's own list becomes the shared list
                            // used by the adapter and CancelCollectTask.
                            collectView.coaches = coachResponse.getCoachInfos();
                        }
                        if (collectView.coaches.size() >= coachResponse.getTotalCount()) {
                            collectView.hasMore = false;
                        }
                        if (collectView.menuTask == null) {
                            collectView.menuTask = new CoachListAdapter(collectView, collectView.coaches);
                            SwipeMenuListView menuListView = ((SwipeMenuListView) collectView.listView
                                    .getRefreshableView());
                            menuListView.setAdapter(collectView.menuTask);
                        } else {
                            collectView.menuTask.notifyDataSetChanged();
                        }
                    } else {
                        // A nonzero total with an empty page is handled as a failed page.
                        rollBackPage();
                    }
                } else {
                    // A total of 0 empties the list and shows the no-data view, and the adapter
                    // reference is dropped so the next load creates a new one.
                    if (collectView.coaches != null) {
                        collectView.coaches.clear();
                    }
                    collectView.menuTask = null;
                    collectView.listView.showNoData(collectView.activity);
                }
            } else {
                String info = "";
                // Uses the server's error text, or the busy message when it is empty, and passes
                // it with the code to the host's handleErrorCode.
                info = StringUtils.isEmpty(response.getErr()) ? "服务器繁忙"
                        : response.getErr();
                rollBackPage();
                ((MyCollectFragment2) collectView.activity).handleErrorCode(
                        code, info);
            }
        }
    }

    /**
     * Decrements page only for a non-refresh load when rows already exist, so a failed refresh or
     * a failed first load leaves page as it is.
     */
    private void rollBackPage() {
        if (!collectView.refreshing && collectView.coaches != null && !collectView.coaches.isEmpty()) {
            collectView.page--;
        }
    }
}
