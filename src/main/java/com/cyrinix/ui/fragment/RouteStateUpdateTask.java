/*
 * Sends a request to open or close one route and, on success, shows the new state on the row's
 * toggle and stores it in the fragment's routeList. RouteToggleClickListener creates this task
 * with the requested isOpen value, the route id, the toggle and the row position. It first shows
 * the progress dialog that onPostExecute dismisses. The toggle changes only when the server
 * answers with code 0, so a failed request leaves the row as it was.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.ModifyRouteRequest;
import com.zennotro.yzh.bean.ride.RideResponse;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.ui.myview.MyToggleButton;

import org.apache.commons.lang3.StringUtils;

class RouteStateUpdateTask extends BaseActivityNetworkTask  {
    final FreeRideListFragment fragment;
    /**
     * On success an isOpen of 0 turns the toggle off, and any other value turns it on.
     */
    private int isOpen = 0;
    private MyToggleButton toggleButton;
    private int position;
    private int routeId;

    public RouteStateUpdateTask(FreeRideListFragment fragment, int isOpen, int routeId, MyToggleButton toggleButton, int position) {
        super(fragment);
        this.fragment = fragment;
        this.isOpen = isOpen;
        this.toggleButton = toggleButton;
        this.position = position;
        this.routeId = routeId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Only the fields the update needs are filled in: the coach id when one is stored for
        // coach type 1001, the user id, the open state and the route id.
        RouteInfo routeInfo = new RouteInfo();
        // fixed coach type, used to look up the coach id
        String coachType = "1001";

        RegionCoachDao regionCoachDao = new RegionCoachDao(this.fragment.getApplicationContext());
        String coachId = regionCoachDao.getCoachId(coachType);
        if (!StringUtils.isEmpty(coachId)) {
            routeInfo.setCoachId(coachId);
        }
        routeInfo.setUserId(new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        routeInfo.setIsOpen(this.isOpen);
        routeInfo.setRouteId(this.routeId);
        ModifyRouteRequest modifyRouteRequest = new ModifyRouteRequest();
        modifyRouteRequest.setOpType(2);
        modifyRouteRequest.setRouteInfo(routeInfo);
        return ZpmsApi.postNew(modifyRouteRequest, RideResponse.class, ((MyApplication) this.fragment.getApplicationContext()).URL_UPDATE_ROUTE, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        if (!(this.fragment.activityHelper == null || !this.fragment.activityHelper.isShowing())) {
            this.fragment.activityHelper.dismiss();
        }
        if (response == null) {
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        int errorLevelCode = response.getCode();
        if (errorLevelCode == 0) {
            if (this.isOpen == 0) {
                this.toggleButton.setCurState(false);
            } else {
                this.toggleButton.setCurState(true);
            }
            // The size check keeps a position beyond the current list from being used; writing
            // isOpen back means a row rebuilt by the adapter shows the same state as the toggle.
            if (this.fragment.routeList != null && this.fragment.routeList.size() > 0 && this.fragment.routeList.size() > this.position) {
                ((RouteInfo) this.fragment.routeList.get(this.position)).setIsOpen(this.isOpen);
                return;
            }
            return;
        }
        this.fragment.handleErrorCode(errorLevelCode, StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
    }
}
