/*
 * Creates or updates a route from the fragment's form fields. doInBackground copies the user id,
 * departure time, coordinates, place names and optional coach id into a RouteInfo. It then posts a
 * create request when routeType is 1, or a modify request when it is 2. onPostExecute hides
 * progress; on success it flags the route list for refresh and closes the screen, and errors go to
 * handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.CreateRouteRequest;
import com.zennotro.yzh.bean.ride.ModifyRouteRequest;
import com.zennotro.yzh.bean.ride.RideResponse;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import org.apache.commons.lang3.StringUtils;

class SaveRouteTask extends BaseActivityNetworkTask {

    final RouteFragment fragment;

    SaveRouteTask(RouteFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        RouteInfo routeInfo = new RouteInfo();
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString(
                "userId", "");
        routeInfo.setUserId(userId);

        String startTime = fragment.startTimeText.getText().toString().trim();
        // Removes the colon: "8:30" from TimePickerCallback becomes "830", and "10:00" becomes
        // "1000".
        startTime = startTime.replace(":", "");
        routeInfo.setDepartureTime(startTime);

        // Coordinates are taken from the fragment's fields, not from the place texts, so the
        // request carries whatever values those fields hold when the task runs.
        routeInfo.setDepartureLongitude(fragment.departureLongitude);
        routeInfo.setDepartureLatitude(fragment.departureLatitude);

        String startPlace = fragment.startPlaceText.getText().toString().trim();
        routeInfo.setDeparturePlace(startPlace);

        routeInfo.setTargetLongitude(fragment.targetLongitude);
        routeInfo.setTargetLatitude(fragment.targetLatitude);

        String destination = fragment.destinationText.getText().toString().trim();
        routeInfo.setTargetPlace(destination);

        if (fragment.argBundle != null) {
            String coachId = fragment.argBundle.getString("coachId");
            // The coach id is set only when the bundle holds a non-empty value.
            if (!StringUtils.isEmpty(coachId)) {
                routeInfo.setCoachId(coachId);
            }
        }

        // Stays null for any routeType other than 1 or 2, and onPostExecute then takes the null
        // branch.
        ZpmsResponseMessage responseMsg = null;
        if (fragment.routeType == 1) {
            CreateRouteRequest request = new CreateRouteRequest();
            request.setRouteInfo(routeInfo);
            responseMsg = ZpmsApi.postNew(request, RideResponse.class,
                    ((MyApplication) fragment.getApplicationContext()).URL_ADD_ROUTE,
                    fragment.getApplicationContext());
        } else if (fragment.routeType == 2) {
            if (fragment.argBundle != null) {
                // Only the modify request carries a route id; getInt gives 0 when the key is
                // absent.
                routeInfo.setRouteId(fragment.argBundle.getInt("routeId"));
            }

            ModifyRouteRequest request = new ModifyRouteRequest();
            // opType is fixed at 1 for this request.
            request.setOpType(1);
            request.setRouteInfo(routeInfo);
            responseMsg = ZpmsApi.postNew(request, RideResponse.class,
                    ((MyApplication) fragment.getApplicationContext()).URL_UPDATE_ROUTE,
                    fragment.getApplicationContext());
        }

        return responseMsg;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;

        // Progress is hidden on every outcome, before the result is examined.
        if (fragment.activityHelper != null
                && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        if (responseMsg == null) {
            ToastUtil.showToast(fragment.activityContext, "");
        } else {
            int errCode = responseMsg.getCode();
            if (errCode == 0) {

                if (fragment.app == null) {
                    fragment.app = ((MyApplication) fragment.getApplication());
                }
                // The flag is set before finishing, on the application object, so it survives this
                // screen.
                fragment.app.toRefreshRouteList = true;

                ToastUtil.showToast(fragment.activityContext, "保存路线成功");
                fragment.finishWithAnimation();
            } else {
                String errDesc = "";
                if (!StringUtils.isEmpty(responseMsg.getErr())) {
                    errDesc = responseMsg.getErr();
                }
                fragment.handleErrorCode(errCode, errDesc);
            }
        }
    }
}
