/*
 * Loads one page of ten routes for the current user and merges it into the owning fragment's
 * routeList, driving the pull-to-refresh list's footer and no-data views. The refresh and scroll
 * listeners set the fragment's pageNo and replaceOnLoad before starting this task. This task then
 * uses the response to decide whether rows are replaced or appended, whether hasMorePages is
 * cleared, and whether pageNo steps back after a failed page. The adapter is created on the first
 * successful load and only notified afterwards.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.bean.ride.RouteListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FreeRideLoadTask extends BaseActivityNetworkTask {
    final FreeRideListFragment fragment;

    public FreeRideLoadTask(FreeRideListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> paraparams = new HashMap<>();
        paraparams.put("index", "" + this.fragment.pageNo);
        paraparams.put("size", "10");
        paraparams.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        // fixed coach type, used to look up the coach id
        String coachType = "1001";

        RegionCoachDao regionCoachDao = new RegionCoachDao(this.fragment.getApplicationContext());
        String coachId = regionCoachDao.getCoachId(coachType);
        // The coachid parameter is sent only when a coach id is stored for that coach type.
        if (!StringUtils.isEmpty(coachId)) {
            paraparams.put("coachid",coachId);
        }
        // The URL is read from the application object, so getApplicationContext must return a
        // MyApplication or the cast throws.
        return ZpmsApi.fetchNewWithAuth(RouteListResponse.class, ((MyApplication) this.fragment.getApplicationContext()).URL_GET_ROUTE_LIST, paraparams, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The refresh indicator and footer are reset before any branch, so every outcome, a null
        // response included, ends the loading state.
        this.fragment.listView.onPullDownRefreshComplete();
        this.fragment.listView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;

        if (response == null) {
            rollBackPage();
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        int errorLevelCode = response.getCode();
        RouteListResponse routeListResponse = (RouteListResponse) response.getBizData();
        if (errorLevelCode == 0) {
            if (this.fragment.bottomLayout == null) {
                this.fragment.bottomLayout = (LinearLayout) View.inflate(this.fragment.activityContext, R.layout.view_notice_no_result_freeride_list, null);
            }
            // A total count of zero, or no biz data at all, drops the held rows and the adapter
            // and shows the no-result layout in place of the list.
            if (routeListResponse == null || routeListResponse.getTotalCount() == 0) {
                if (this.fragment.routeList != null) {
                    this.fragment.routeList.clear();
                }
                this.fragment.routeAdapter = null;
                this.fragment.noticeText.setVisibility(View.GONE);
                this.fragment.listView.showNoData(this.fragment.bottomLayout);
            } else if (routeListResponse.getRouteInfos() == null || routeListResponse.getRouteInfos().size() == 0) {
                rollBackPage();
                this.fragment.noticeText.setVisibility(View.GONE);
                this.fragment.listView.showNoData(this.fragment.bottomLayout);
            } else {
                this.fragment.noticeText.setVisibility(View.VISIBLE);
                this.fragment.listView.showHaveData();
                // replaceOnLoad is true after a pull-down, so the old rows are discarded rather than
                // appended to.
                if (this.fragment.replaceOnLoad) {
                    if (this.fragment.routeList != null) {
                        this.fragment.routeList.clear();
                    }
                    this.fragment.routeAdapter = null;
                }
                if (this.fragment.routeList != null) {
                    List<RouteInfo> routeInfos = routeListResponse.getRouteInfos();
                    // Appending happens only while the total exceeds the rows held; for example, a
                    // total of 25 with 20 held appends, but with 25 already held the page is
                    // dropped.
                    if (routeListResponse.getTotalCount() > this.fragment.routeList.size()) {
                        this.fragment.routeList.addAll(routeInfos);
                    }
                } else {
                    // On the first load the response's list becomes routeList itself.
                    this.fragment.routeList = routeListResponse.getRouteInfos();
                }
                // hasMorePages is cleared once all rows are loaded, for example 30 held of a total
                // of 30.
                if (this.fragment.routeList.size() >= routeListResponse.getTotalCount()) {
                    this.fragment.hasMorePages = false;
                }
                // A null adapter here means a first or a replacing load, so a new adapter is
                // attached; otherwise the existing one is told that the list changed.
                if (this.fragment.routeAdapter == null) {
                    this.fragment.routeAdapter = new FreeRideAdapter(this.fragment);
                    ((ListView) this.fragment.listView.getRefreshableView()).setAdapter(this.fragment.routeAdapter);
                    return;
                }
                this.fragment.routeAdapter.notifyDataSetChanged();
            }
        } else {
            rollBackPage();
            this.fragment.handleErrorCode(errorLevelCode, StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
        }
    }

    private void rollBackPage() {
        // Steps back only for an appending load with rows already held. For example, a scroll
        // raises pageNo from 3 to 4, the load fails, and pageNo returns to 3, so the next scroll
        // asks for page 4 again. A refresh leaves pageNo at 1.
        if (!this.fragment.replaceOnLoad && this.fragment.routeList != null && !this.fragment.routeList.isEmpty()) {
            this.fragment.pageNo--;
        }
    }
}
